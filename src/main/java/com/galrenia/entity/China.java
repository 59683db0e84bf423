/*
 * Three levels of public-field holders (provinces containing areas containing streets) with no
 * methods; each list stays null unless filled.
 */
package com.galrenia.entity;

import java.util.ArrayList;

/**
 * assets/city.json（GBK）：省 p、市 n、区 s
 */
public class China {

    public ArrayList<Province> citylist;

    public static class Province {
        public String p;
        public ArrayList<Area> c;

        public static class Area {
            public String n;
            public ArrayList<Street> a;

            public static class Street {
                public String s;
            }
        }
    }
}
