/*
 * Maps the flight search reply: list_data holds the flight rows that the adapters display, and
 * choose holds the filter options sent back with them, namely departure time slots, airlines keyed
 * by code, aircraft types and seat classes. Every value is a String, including price and seats
 * left, so any sorting or arithmetic must parse first. The nested types are inner classes filled
 * from the reply's JSON by field name, so renaming a field stops it from being read.
 */
package com.valterel.gztv.plane.model;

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

	/**
	 * One search result; its getters feed the row TextViews directly, so a null field shows as
	 * blank or, where the adapters put text in front, as null after that prefix.
	 */
	public class FlightData {
		private String fly_time;// 起飞时间
		private String arr_time;// 到达时间
		private String fly_port;// 起飞城市
		private String arr_port;// 降落城市
		private String aircode;// CA--航空公司代码
		private String airlines;// 航空公司
		private String flightnum;// 航班号
		private String equip;// 机型
		private String seatcode;// 仓位代码
		private String seat;// 仓位
		private String price;// 价格
		/**
		 * Being a String keeps TextView.setText(CharSequence) in use in the adapters; changing it
		 * to int would select setText(int), which treats the value as a resource id.
		 */
		private String leftnum;// 剩餘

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
	public class xuanze {
		/**
		 * Each entry pairs a time code with the title to show for it.
		 */
		private List<time> fly_time;
		/**
		 * A single object, not a list: airlines come as named properties under their codes.
		 */
		private code aircode;
		private List<String> equip;
		private List<String> seat;
		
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


		public class time{
			private String code;//时间代码
			private String title;//解释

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
		
		/**
		 * Only the eight airline codes declared as fields are read; a reply key for any other
		 * airline has no field and is dropped, so a new airline needs a new field and accessor
		 * pair.
		 */
		public class code{
			private company CA;
			private company ZH;
			private company HU;
			private company CZ;
			private company HO;
			private company FM;
			private company MF;
			private company MU;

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
			 * Name and code of one airline as listed in the filter options.
			 */
			public class company{
				private String name;//airline名称
				private String code;//代码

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
	}
}
