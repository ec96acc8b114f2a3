/*
 * Holds flight details as private fields that this class gives no accessors for; airinfo wraps one
 * string value, and seatsInfo declares no fields.
 */
package com.valterel.gztv.number;

import java.util.List;

public class PlaneQueryDetailModel {
      private airinfo airlines;
    private airinfo flightnum;
    private airinfo aircode;
    private airinfo equip;
    private String arr_airport;
    private String fly_airport;
    private String fport;
    private String ftime;
    private String aport;
    private String atime;
    private List<seatsInfo> seats;
	public class airinfo{
          private String value;
   }
    public class seatsInfo{
   }
	
}
