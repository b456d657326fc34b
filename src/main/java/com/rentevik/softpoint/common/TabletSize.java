/*
 * Sizing values for fonts, buttons and containers, in a default group and in groups prefixed
 * SMALL_, ARIES_ and K10. They are public static and not final, so any code can reassign them at
 * runtime, and every later reader sees the new value.
 */
package com.rentevik.softpoint.common;

public class TabletSize {

     /**
      * These are plain ints with no units in code; the views that read them decide the unit.
      */
     public static int FONT_SIZE = 12;
     public static int SMALL_MENUACTIVITY_TICKET_FONT_SIZE= 11;
     public static int SMALL_MENUACTIVITY_TICKET_HEADER_FONT_SIZE= 11;
     public static int SMALL_MENUACTIVITY_TICKET_MODS_FONT_SIZE= 11;
     public static int SMALL_MENUACTIVITY_TICKET_PRICE_FONT_SIZE= 12;
     public static int SMALL_MENUACTIVITY_TICKET_SEAT_FONT_SIZE= 9;
     public static int SMALL_MENUACTIVITY_FONT_BUTTONS= 8;

     public static int SMALL_HEIGHT_MENUACTIVITY_LAYOUT_BUTTONS= 80;

     public static int WIDTH_SIZE_BUTTON_1 = 40;
     public static int WIDTH_SIZE_BUTTON_2 = 38;
     public static int WIDTH_SIZE_CONTAINER = 100;
     public static int REGULAR_RECYCLER_WIDTH_SIZE_CONTAINER = 130;

     public static int ARIES_MEUNUACTIVITY_TICKET_FONT_SIZE= 16;
     public static int ARIES_MEUNUACTIVITY_TICKET_MODS_FONT_SIZE= 16;
     public static int ARIES_MEUNUACTIVITY_TICKET_PRICE_FONT_SIZE= 16;


     /**
      * The K10 font is 18, larger than the default 12.
      */
     public static int FONT_SIZE_K10 = 18;


     public static int HEIGHT_SIZE_CONTAINER_K10 = 50;
     public static int RECYCLER_WIDTH_SIZE_CONTAINER_K10 = 110;
     public static int WIDTH_SIZE_BUTTON_2_K10 = 35;
     public static int WIDTH_SIZE_CONTAINER_K10 = 110;



}
