/*
 * Holds the record for one station as twenty plain String fields. The fields are filled either all
 * at once through the twenty-argument constructor, or one by one through the setters after the
 * no-argument constructor. Getters return each field exactly as it was stored, and nothing is
 * parsed, checked or defaulted, so any field may be null. toString joins all twenty fields into
 * one bracketed line.
 */
package shenzhen.subwan.find.ditie.com.quanguo.data;

public class BjStationInfo {

	private String name; // 名称
	private String line; // 线路
	private String chongzhi_address; // 充值位置
	private String tuika_address;// 退卡位置
	private String fangxiang1; // 方向1
	private String fangxiang2; // 方向2
	/**
	 * Times are kept as the text that was given, so comparing or sorting them is left to the
	 * caller, and nothing here checks their format.
	 */
	private String firstTime1; // 首班车时间1
	private String lastTime1; // 末班车时间1
	private String firstTime2;// 首班车时间2
	private String lastTime2; // 末班车时间2
	private String halfFangxiang1;   //半程车方向1
	private String halfFangxiang2;  //半程车方向2
	private String halfFangxiang3;   //半程车方向3
	private String halffirstTime1; //半程车首班车时间
	private String halflastTime1;//半程车末班车时间
	private String halffirstTime2;//半程车首班车时间2
	private String halflastTime2;//半程车末班车时间2
	private String halflastTime3;//半程车末班车时间3
	private String busInfo; // 公共汽车换乘信息
	private String buildingInfo; // 周边建筑物信息
	
	/**
	 * Every field stays null until its setter is called, so readers of an object built this way
	 * must handle null for any field they read.
	 */
	public BjStationInfo() {
		
	}

	/**
	 * All twenty parameters are Strings, so passing two of them in the wrong order still compiles
	 * and silently stores values in the wrong fields. The order is name, line, the two addresses,
	 * the two directions, firstTime1, lastTime1, firstTime2, lastTime2, the three half directions,
	 * halffirstTime1, halflastTime1, halffirstTime2, halflastTime2, halflastTime3, and then
	 * busInfo and buildingInfo.
	 */
	public BjStationInfo(String name, String line, String chongzhi_address,
			String tuika_address, String fangxiang1, String fangxiang2,
			String firstTime1, String lastTime1, String firstTime2,
			String lastTime2, String halfFangxiang1, String halfFangxiang2,
			String halfFangxiang3, String halffirstTime1, String halflastTime1,
			String halffirstTime2, String halflastTime2, String halflastTime3, String busInfo,
			String buildingInfo) {
		// This only runs Object's constructor, which Java would call anyway, so removing it
		// changes nothing.
		super();
		this.name = name;
		this.line = line;
		this.chongzhi_address = chongzhi_address;
		this.tuika_address = tuika_address;
		this.fangxiang1 = fangxiang1;
		this.fangxiang2 = fangxiang2;
		this.firstTime1 = firstTime1;
		this.lastTime1 = lastTime1;
		this.firstTime2 = firstTime2;
		this.lastTime2 = lastTime2;
		this.halfFangxiang1 = halfFangxiang1;
		this.halfFangxiang2 = halfFangxiang2;
		this.halfFangxiang3 = halfFangxiang3;
		this.halffirstTime1 = halffirstTime1;
		this.halflastTime1 = halflastTime1;
		this.halffirstTime2 = halffirstTime2;
		this.halflastTime2 = halflastTime2;
		this.halflastTime3 = halflastTime3;
		this.busInfo = busInfo;
		this.buildingInfo = buildingInfo;
	}

	/**
	 * Each getter returns the stored reference directly, and because String is immutable the
	 * caller cannot alter this object through it.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Like every setter here, this takes null or an empty string without checking and simply
	 * replaces the old value.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getChongzhi_address() {
		return chongzhi_address;
	}

	public void setChongzhi_address(String chongzhi_address) {
		this.chongzhi_address = chongzhi_address;
	}

	public String getTuika_address() {
		return tuika_address;
	}

	public void setTuika_address(String tuika_address) {
		this.tuika_address = tuika_address;
	}

	public String getFangxiang1() {
		return fangxiang1;
	}

	public void setFangxiang1(String fangxiang1) {
		this.fangxiang1 = fangxiang1;
	}

	public String getFangxiang2() {
		return fangxiang2;
	}

	public void setFangxiang2(String fangxiang2) {
		this.fangxiang2 = fangxiang2;
	}

	public String getFirstTime1() {
		return firstTime1;
	}

	public void setFirstTime1(String firstTime1) {
		this.firstTime1 = firstTime1;
	}

	public String getLastTime1() {
		return lastTime1;
	}

	public void setLastTime1(String lastTime1) {
		this.lastTime1 = lastTime1;
	}

	public String getFirstTime2() {
		return firstTime2;
	}

	public void setFirstTime2(String firstTime2) {
		this.firstTime2 = firstTime2;
	}

	public String getLastTime2() {
		return lastTime2;
	}

	public void setLastTime2(String lastTime2) {
		this.lastTime2 = lastTime2;
	}

	public String getHalfFangxiang1() {
		return halfFangxiang1;
	}

	public void setHalfFangxiang1(String halfFangxiang1) {
		this.halfFangxiang1 = halfFangxiang1;
	}

	public String getHalfFangxiang2() {
		return halfFangxiang2;
	}

	public void setHalfFangxiang2(String halfFangxiang2) {
		this.halfFangxiang2 = halfFangxiang2;
	}

	public String getHalfFangxiang3() {
		return halfFangxiang3;
	}

	public void setHalfFangxiang3(String halfFangxiang3) {
		this.halfFangxiang3 = halfFangxiang3;
	}

	public String getHalffirstTime1() {
		return halffirstTime1;
	}

	public void setHalffirstTime1(String halffirstTime1) {
		this.halffirstTime1 = halffirstTime1;
	}

	public String getHalflastTime1() {
		return halflastTime1;
	}

	public void setHalflastTime1(String halflastTime1) {
		this.halflastTime1 = halflastTime1;
	}

	public String getHalffirstTime2() {
		return halffirstTime2;
	}

	public void setHalffirstTime2(String halffirstTime2) {
		this.halffirstTime2 = halffirstTime2;
	}

	public String getHalflastTime2() {
		return halflastTime2;
	}

	public void setHalflastTime2(String halflastTime2) {
		this.halflastTime2 = halflastTime2;
	}

	public String getHalflastTime3() {
		return halflastTime3;
	}

	public void setHalflastTime3(String halflastTime3) {
		this.halflastTime3 = halflastTime3;
	}

	public String getBusInfo() {
		return busInfo;
	}

	public void setBusInfo(String busInfo) {
		this.busInfo = busInfo;
	}

	public String getBuildingInfo() {
		return buildingInfo;
	}

	public void setBuildingInfo(String buildingInfo) {
		this.buildingInfo = buildingInfo;
	}

	@Override
	public String toString() {
		// Fields appear in declaration order, and a null field prints as the text "null". For
		// example, an object built with the no-argument constructor and given only setName("A")
		// prints "BjStationInfo [name=A, line=null, ...", and every later field also shows null.
		return "BjStationInfo [name=" + name + ", line=" + line
				+ ", chongzhi_address=" + chongzhi_address + ", tuika_address="
				+ tuika_address + ", fangxiang1=" + fangxiang1
				+ ", fangxiang2=" + fangxiang2 + ", firstTime1=" + firstTime1
				+ ", lastTime1=" + lastTime1 + ", firstTime2=" + firstTime2
				+ ", lastTime2=" + lastTime2 + ", halfFangxiang1="
				+ halfFangxiang1 + ", halfFangxiang2=" + halfFangxiang2
				+ ", halfFangxiang3=" + halfFangxiang3 + ", halffirstTime1="
				+ halffirstTime1 + ", halflastTime1=" + halflastTime1
				+ ", halffirstTime2=" + halffirstTime2 + ", halflastTime2="
				+ halflastTime2 + ", halflastTime3=" + halflastTime3
				+ ", busInfo=" + busInfo + ", buildingInfo=" + buildingInfo
				+ "]";
	}
	
	
}
