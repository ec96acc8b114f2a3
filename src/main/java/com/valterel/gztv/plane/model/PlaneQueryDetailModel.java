package com.valterel.gztv.plane.model;

import java.util.List;

/**
 * Airline, carrier, flight number and aircraft are each wrapped in an airinfo object, not held as
 * plain strings.
 */
public class PlaneQueryDetailModel {
	private String ftime;// 起飞时间
	private String atime;// 到达时间
	private String aport;// 降落城市
	private String fly_airport;// 起飞机场
	private String fport;// 起飞城市
	private String arr_airport;//降落机场
	private airinfo aircode;//航空公司
	private airinfo airlines;//具体航空公司
	private airinfo flightnum;//航班号
	private airinfo equip;//机型
	private List<seatsInfo> seats;//座位 
	
	public class seatsInfo{
		
	}
	public class airinfo{
		private String o;
	}
}
