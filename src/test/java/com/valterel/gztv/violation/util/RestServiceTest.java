/*
 * Calls RestService's static methods directly and checks what they return, covering for most
 * lookups both a match and the Chinese message or empty result of a miss. Lookups come in two
 * forms: a Context plus loose identifiers, or a post holding module, action and params, mostly
 * built by the post helper at the end. The gas station test relies on its own order, since the
 * station it adds must then show up in later searches and its id is reused for the edit.
 */
package com.valterel.gztv.violation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.violation.entity.AddOrEditGasStationParams;
import com.valterel.gztv.violation.entity.CarTypeParams;
import com.valterel.gztv.violation.entity.CarTypeParamsAccept;
import com.valterel.gztv.violation.entity.DLByRecordCodeAccept;
import com.valterel.gztv.violation.entity.DLVLByCodeRecordParamsPost;
import com.valterel.gztv.violation.entity.DriverNecessaryParams;
import com.valterel.gztv.violation.entity.DriverViolateParamsPost;
import com.valterel.gztv.violation.entity.MotorAndDrivingLicenceAccept;
import com.valterel.gztv.violation.entity.NewResultListEntity;
import com.valterel.gztv.violation.entity.RecodModel;
import com.valterel.gztv.violation.entity.SearchGASByDistanceAccept;
import com.valterel.gztv.violation.entity.SearchGASByDistanceParams;
import com.valterel.gztv.violation.entity.SearchGasStationParams;
import com.valterel.gztv.violation.entity.VLByCodeRecordAccept;
import com.valterel.gztv.violation.entity.ViolateImgParams;
import com.valterel.gztv.violation.entity.ViolateImgParamsPost;

/** The public calls of the violation API client, one test per purpose, called as a screen would. */
@RunWith(AppTestRunner.class)
public class RestServiceTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Constant.userId is static and outlives a test, so without this reset the 31 set by the
	 * signed-in test would leak into whichever test JUnit runs next; 0 is the signed-out value,
	 * for which getrecord gives null.
	 */
	@After
	public void signOut() {
		Constant.userId = 0;
	}

	@Test
	public void vehicleByPlateAndFrameOrByCode() {
		// 183456 is the last six characters of the CLSBDH (LSVAU2180N2183456) used for this plate
		// in the paging check below; 999999 matches nothing and gives the error text with a null
		// result, not an empty list.
		VLByCodeRecordAccept car = RestService.getVLByRecord(context, "粤A12345", "183456");
		assertEquals("", car.getErrormsg());
		assertEquals("张伟", car.getResult().get(0).getSYR());
		VLByCodeRecordAccept wrong = RestService.getVLByRecord(context, "粤A12345", "999999");
		assertEquals("号牌号码或车辆识别代号有误，未查询到机动车信息", wrong.getErrormsg());
		assertNull(wrong.getResult());
		assertEquals("粤A67890", RestService.getVLByCode(context, "4401000000654321").getResult().get(0).getHPHM());

		DLVLByCodeRecordParamsPost post = post(Constants.Params.GETVLBYRECORDACTION, "HPHM", "粤A67890", "CLSBDH", "LFV2A21K6D4012345");
		assertEquals("丰田牌 小型轿车", RestService.getVLByRecordAcceptInfo(post).getResult().get(0).getCLPP1());
		post = post(Constants.Params.GETVLBYCODEACTION, "ZXBH", "4401000000000000");
		assertEquals("行驶证证芯编号有误，未查询到机动车信息", RestService.getVLByCodedAcceptInfo(post).getErrormsg());
	}

	@Test
	public void driverByLicenceAndFileNumberOrByCode() {
		DLByRecordCodeAccept driver = RestService.getDLByRecord(context, "440102198001011234", "440100123456");
		assertEquals("张伟", driver.getResult().get(0).getPersionName());
		// getLjje returns a String ("6"), while getKFFS in the violation results is an int, so
		// each must be compared with its own type.
		assertEquals("6", driver.getResult().get(0).getLjje());
		assertEquals("驾驶证证芯编号有误，未查询到驾驶证信息", RestService.getDLByCode(context, "1").getErrormsg());
		assertEquals("李娜", RestService.getDLByCode(context, "4401001234567890").getResult().get(0).getPersionName());

		DLVLByCodeRecordParamsPost post = post(Constants.Params.GETDLBYRECORDACTION, "SFZMHM", "440104199002023456", "DABH", "440100123456");
		// The pair must belong together: 440100123456 is the file number of 440102198001011234, so
		// pairing it with 440104199002023456 finds nothing.
		assertEquals("身份证明号码或档案编号有误，未查询到驾驶证信息", RestService.getDLByRecordAcceptInfo(post).getErrormsg());
		post = post(Constants.Params.GETDLBYCODEACTION, "ZXBH", "4401009876543210");
		assertEquals("2030-05-01", RestService.getDLByCodeAcceptInfo(post).getResult().get(0).getSyrq());
	}

	@Test
	public void violationsByPlateOrByLicence() {
		// The four ints and "d1" are the same in every call of this test, so only the identifiers
		// decide each outcome: three violations for 粤A12345, two for the driver and an error for
		// 粤B00000.
		MotorAndDrivingLicenceAccept byCar = RestService.searchDriverViolateByHPHM(context, "183456", "粤A12345", 0, 1, 4, 0, "d1");
		assertEquals(3, byCar.getResult().size());
		assertEquals("机动车违反禁止标线指示的", byCar.getResult().get(0).getWFXW());
		assertEquals(3, byCar.getResult().get(0).getKFFS());
		MotorAndDrivingLicenceAccept byDriver = RestService.searchDriverViolateByDJ(context, "440104199002023456", "440100654321", 0, 1, 4, 0, "d1");
		assertEquals(2, byDriver.getResult().size());
		assertEquals("号牌号码或车辆识别代号有误", RestService.searchDriverViolateByHPHM(context, "183456", "粤B00000", 0, 1, 4, 0, "d1").getErrormsg());

		// the second page of one: the plate's second violation
		DriverViolateParamsPost post = new DriverViolateParamsPost();
		post.setModule(Constants.Params.VIOLATEMODULE);
		post.setAction(Constants.Params.SEARCHDRIVERACTION);
		// Object values, unlike the helper's String map, because start and end are sent as ints.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", Constants.Params.TYPE3);
		params.put("HPHM", "粤A12345");
		params.put("CLSBDH", "LSVAU2180N2183456");
		// With start and end both 2 exactly one violation comes back, ID 2, so the range includes
		// both ends.
		params.put("start", 2);
		params.put("end", 2);
		post.setParams(params);
		List<NewResultListEntity> page = RestService.getSearchDriverViolateInfo(post).getResult();
		assertEquals(1, page.size());
		assertEquals(2, page.get(0).getID());
	}

	@Test
	public void adsDriverNecessitiesAndCarTypes() {
		// getAdvInfo4Get takes no arguments and returns a plain list; getAd returns a wrapper
		// whose getList is empty, not null, for an unknown pair.
		assertEquals(3, RestService.getAdvInfo4Get().size());
		assertEquals("车险续保九折", RestService.getAd("1", "1").getList().get(0).getTitle());
		assertEquals(0, RestService.getAd("2", "2").getList().size());
		assertEquals("4S店", RestService.getDriverDefaultTitles4get().get(0).getTitle());
		// Contents are fetched per type, with START and END bounding the page, and getNum gives
		// their count (2 for type 1).
		DriverNecessaryParams necessary = new DriverNecessaryParams();
		necessary.setType(1);
		necessary.setStart(Constants.Params.START);
		necessary.setEnd(Constants.Params.END);
		assertEquals(2, RestService.getDriverInfoContant(necessary).getNum());
		CarTypeParams brand = new CarTypeParams();
		// With no brand set the select returns three entries; after setPinpai("丰田") the same
		// object returns two, 卡罗拉 first.
		assertEquals(3, RestService.getCarType4Select(brand).size());
		brand.setPinpai("丰田");
		List<CarTypeParamsAccept> models = RestService.getCarType4Select(brand);
		assertEquals("卡罗拉", models.get(0).getXinghao());
		assertEquals(2, models.size());
	}

	@Test
	public void gasStationsSearchAddAndEdit() {
		SearchGasStationParams byPrice = new SearchGasStationParams();
		byPrice.setLat(23.138);
		byPrice.setLng(113.29);
		byPrice.setOiltype("97");
		assertEquals("中石化天河北站", RestService.getSearchGasStationInfo(byPrice).getDetail().get(0).getName());

		SearchGASByDistanceParams near = new SearchGASByDistanceParams();
		near.setLat(23.138);
		near.setLng(113.29);
		near.setDistance(3000);
		SearchGASByDistanceAccept found = RestService.getSearchGASByDistanceInfo(near);
		assertEquals(2, found.getGasstation().getNum());
		assertEquals("中石化环市东站", found.getGasstation().getDetail().get(0).getName());
		assertEquals("无法获取当前位置", RestService.getSearchGASByDistanceInfo(new SearchGASByDistanceParams()).getErrormsg());

		AddOrEditGasStationParams station = new AddOrEditGasStationParams();
		// An empty station is refused with the name message; name, position and a 93 price are
		// then enough for the add to return the new id.
		assertEquals("加油站名称不能为空", RestService.getAddGasStationInfo(station).getErrormsg());
		station.setName("中石油区庄站");
		station.setLat(23.1385);
		station.setLng(113.2901);
		station.setPrice93("7.70");
		int id = RestService.getAddGasStationInfo(station).getId();
		// The new station lies 0.0005° of latitude and 0.0001° of longitude from the search point
		// and comes back first, and it heads the 93 price search too.
		assertEquals("中石油区庄站", RestService.getSearchGASByDistanceInfo(near).getGasstation().getDetail().get(0).getName());
		byPrice.setOiltype("93");
		assertEquals(id, RestService.getSearchGasStationInfo(byPrice).getDetail().get(0).getId());

		AddOrEditGasStationParams edit = new AddOrEditGasStationParams();
		edit.setId(id);
		edit.setPrice93("8.10");
		// Only the id and the 93 price are set; an empty errormsg marks success, after which the
		// 93 search has 中石油淘金站 second.
		assertEquals("", RestService.getEditGasStationInfo(edit).getErrormsg());
		assertEquals("中石油淘金站", RestService.getSearchGasStationInfo(byPrice).getDetail().get(1).getName());
		edit.setId(999);
		assertEquals("该加油站不存在", RestService.getEditGasStationInfo(edit).getErrormsg());
	}

	@Test
	public void complaintAndViolationPicture() {
		// The answer is a String flag: "1" for the known violation number 4401051000000002, "0"
		// for 123, with the same text and phone in both.
		assertEquals("1", RestService.getDoubtMsg("当时信号灯故障", "4401051000000002", "13800000000"));
		assertEquals("0", RestService.getDoubtMsg("当时信号灯故障", "123", "13800000000"));
		ViolateImgParams img = new ViolateImgParams();
		img.setID(2);
		ViolateImgParamsPost post = new ViolateImgParamsPost();
		post.setModule(Constants.Params.VIOLATEMODULE);
		post.setAction(Constants.Params.SEARCHVIOLATEIMAGE);
		post.setParams(img);
		// Either way the result is one String, a picture path for ID 2 or a no-picture message for
		// 99, so callers must check its content.
		assertTrue(RestService.getSearchViolateImage(post).contains("/violate/2.png"));
		img.setID(99);
		assertTrue(RestService.getSearchViolateImage(post).contains("没有该违章的图片"));
	}

	@Test
	public void signedInUsersLicencesAndCars() {
		// While signed out getrecord returns null, so nothing here shows whether this createcar
		// took effect.
		RestService.createcar("粤A12345", "183456", "大众", "朗逸", "");
		assertNull(RestService.getrecord());

		// Signed in as 31: one licence and two cars are added, then 粤A12345 is deleted by plate,
		// leaving 粤A67890 as the only car.
		Constant.userId = 31;
		RestService.createlicence("440102198001011234", "440100123456", "张伟", "C1", "2030-05-01");
		RestService.createcar("粤A12345", "183456", "大众", "朗逸", "");
		RestService.createcar("粤A67890", "012345", "丰田", "卡罗拉", "");
		RestService.deletecar("粤A12345");
		BaseDataModel<RecodModel> record = RestService.getrecord();
		assertEquals("张伟", record.getData().getLicence().get(0).getRealname());
		assertEquals(1, record.getData().getCar().size());
		assertEquals("粤A67890", record.getData().getCar().get(0).getChepaihao());
		RestService.deletelicence("440102198001011234");
		assertEquals(0, RestService.getrecord().getData().getLicence().size());
	}

	/**
	 * Builds a lookup post from key, value, key, value strings: ("HPHM", "粤A67890", "CLSBDH",
	 * "...") gives a two-entry map. An odd count throws ArrayIndexOutOfBoundsException at pairs[i
	 * + 1], and a repeated key keeps its last value.
	 */
	private static DLVLByCodeRecordParamsPost post(String action, String... pairs) {
		DLVLByCodeRecordParamsPost post = new DLVLByCodeRecordParamsPost();
		post.setModule(Constants.Params.VIOLATEMODULE);
		post.setAction(action);
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		post.setParams(params);
		return post;
	}
}
