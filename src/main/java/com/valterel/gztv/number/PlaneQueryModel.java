/*
 * Describes a flight search response: list_data holds one FlightData per result row, and choose
 * holds the filter options that came with the results. Those options are nested as xuanze, which
 * carries per-company entries under code, lists of equip and seat strings, and fly_time slots as
 * title/code pairs. Every nested type is a non-static inner class, so each instance belongs to an
 * instance of its enclosing class.
 */
package com.valterel.gztv.number;

import java.util.List;

public class PlaneQueryModel {
      private List<FlightData> list_data;
      private xuanze choose;
	public List<FlightData> getList_data() {
		return list_data;
	}
	
	public void setList_data(List<FlightData> list_data) {
		this.list_data = list_data;
	}
	
	public xuanze getChoose() {
		return choose;
	}
	
	public void setChoose(xuanze choose) {
		this.choose = choose;
	}
	
	public class xuanze{
		/**
		 * Companies sit in one fixed field each rather than in a map, so a company under any other
		 * key has no place to go here.
		 */
		private code aircode;
	    private List<String> equip;
		private List<String> seat;
	    private List<time> fly_time;
		public List<time> getFly_time() {
			return fly_time;
		}
		public void setFly_time(List<time> fly_time) {
			this.fly_time = fly_time;
		}
		public code getAircode() {
			return aircode;
		}
		public void setAircode(code aircode) {
			this.aircode = aircode;
		}
		public List<String> getEquip() {
			return equip;
		}
		public void setEquip(List<String> equip) {
			this.equip = equip;
		}
		public List<String> getSeat() {
			return seat;
		}
		public void setSeat(List<String> seat) {
			this.seat = seat;
		}
		/**
		 * As an inner class of xuanze, creating one in code needs an xuanze instance, as in
		 * choose.new code().
		 */
		public class code{
			private company MU;
			private company CA;
			private company ZH;
			private company HU;
			private company CZ;
			private company HO;
			private company FM;
			private company MF;
			public company getMU() {
				return MU;
			}
			public void setMU(company mU) {
				MU = mU;
			}
			public company getCA() {
				return CA;
			}
			public void setCA(company cA) {
				CA = cA;
			}
			public company getZH() {
				return ZH;
			}
			public void setZH(company zH) {
				ZH = zH;
			}
			public company getHU() {
				return HU;
			}
			public void setHU(company hU) {
				HU = hU;
			}
			public company getCZ() {
				return CZ;
			}
			public void setCZ(company cZ) {
				CZ = cZ;
			}
			public company getHO() {
				return HO;
			}
			public void setHO(company hO) {
				HO = hO;
			}
			public company getFM() {
				return FM;
			}
			public void setFM(company fM) {
				FM = fM;
			}
			public company getMF() {
				return MF;
			}
			public void setMF(company mF) {
				MF = mF;
			}
			/**
			 * Each company holds a name and a code, both plain strings.
			 */
			public class company{
				private String name;
				private String code;
				public String getName() {
					return name;
				}
				public void setName(String name) {
					this.name = name;
				}
				public String getCode() {
					return code;
				}
				public void setCode(String code) {
					this.code = code;
				}
			}
		}
		/**
		 * Pairs a title with a code string; fly_time keeps these in list order.
		 */
		public class time{
			private String title;
			private String code;
			public String getCode() {
				return code;
			}
			public void setCode(String code) {
				this.code = code;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			
		}
	}
	/**
	 * One result row. Every field, price and leftnum included, is a String, so sorting or
	 * arithmetic needs parsing first; for example, "1200" sorts before "980" as text because '1'
	 * comes before '9'.
	 */
	public class FlightData{
	     private String fly_time;
	     private String flightnum;
	     private String equip;
	     private String airlines;
	     private String seatcode;
	     private String seat;
	     private String leftnum;
	     private String price;
	     private String aircode;
	     private String arr_time;
	     private String fly_port;
	     private String arr_port;
		public String getFly_time() {
			return fly_time;
		}
		public void setFly_time(String fly_time) {
			this.fly_time = fly_time;
		}
		public String getArr_time() {
			return arr_time;
		}
		public void setArr_time(String arr_time) {
			this.arr_time = arr_time;
		}
		public String getFly_port() {
			return fly_port;
		}
		public void setFly_port(String fly_port) {
			this.fly_port = fly_port;
		}
		public String getArr_port() {
			return arr_port;
		}
		public void setArr_port(String arr_port) {
			this.arr_port = arr_port;
		}
		public String getAircode() {
			return aircode;
		}
		public void setAircode(String aircode) {
			this.aircode = aircode;
		}
		public String getAirlines() {
			return airlines;
		}
		public void setAirlines(String airlines) {
			this.airlines = airlines;
		}
		public String getFlightnum() {
			return flightnum;
		}
		public void setFlightnum(String flightnum) {
			this.flightnum = flightnum;
		}
		public String getEquip() {
			return equip;
		}
		public void setEquip(String equip) {
			this.equip = equip;
		}
		public String getSeatcode() {
			return seatcode;
		}
		public void setSeatcode(String seatcode) {
			this.seatcode = seatcode;
		}
		public String getSeat() {
			return seat;
		}
		public void setSeat(String seat) {
			this.seat = seat;
		}
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public String getLeftnum() {
			return leftnum;
		}
		public void setLeftnum(String leftnum) {
			this.leftnum = leftnum;
		}
		


	}
}
