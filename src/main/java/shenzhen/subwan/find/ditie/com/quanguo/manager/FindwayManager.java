/*
 * Plans subway routes between two station names for the city chosen by InitData, which points two
 * shared static tables at that city's data: the station lists of each line and the transfer
 * stations of each line. A direct route uses a line holding both stations. A one-transfer route
 * intersects the transfer rows of a start line and an end line, then keeps the station with the
 * fewest total stops. Routes with two to five transfers try each transfer station of a start line
 * as the first change and call the next level down from there, adding three entries per level to a
 * flat string list. The listDeleteOne, listDeleteTwo and listDeleteThree fields carry stations
 * from a base search to the matching "2" variant, which skips them, so the base search must run
 * first.
 */
package shenzhen.subwan.find.ditie.com.quanguo.manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.activity.ChooseCityActivity;
import shenzhen.subwan.find.ditie.com.quanguo.data.SubwayStations;

public class FindwayManager {

    /**
     * Station names per line for the current city: row i lists line i in order, so a difference of
     * indexes within one row counts stops. Only InitData assigns it.
     */
    private static String[][] stations;
    /**
     * Row i uses the same line number as stations. It is the only source of candidate change
     * points for every transfer search below.
     */
    private static String[][] intersectStationsString;//存储换乘站点的二维数组

    public static String[][] getStations() {
        return stations;
    }

    public static String[][] getIntersectStationsString() {
        return intersectStationsString;
    }

    //选择城市,给各城市变量赋值
    public static void InitData(int city) {
        // Only the two static tables change. A code with no case falls to default and keeps the
        // tables loaded before. Every search method reads these tables, so InitData has to run
        // before any of them.
        switch (city) {
            case ChooseCityActivity.CITY_BEIJING:
                stations = SubwayStations.zhandianBJ;
                intersectStationsString = SubwayStations.intersectStationStringBJ;
                break;
            case ChooseCityActivity.CITY_SHANGHAI:
                stations = SubwayStations.zhandianSH_Find;
                intersectStationsString = SubwayStations.intersectStationStringSH;
                break;
            case ChooseCityActivity.CITY_GUANGZHOU:
                stations = SubwayStations.zhandianGZ;
                intersectStationsString = SubwayStations.intersectStationStringGZ;
                break;
            case ChooseCityActivity.CITY_SHENZHEN:
                stations = SubwayStations.zhandianShenZhen;
                intersectStationsString = SubwayStations.intersectStationStringShenZhen;
                break;
            case ChooseCityActivity.CITY_TIANJIN:
                stations = SubwayStations.zhandianTianjin;
                intersectStationsString = SubwayStations.intersectStationStringTianjin;
                break;
            case ChooseCityActivity.CITY_WUHAN:
                stations = SubwayStations.zhandianWuHan;
                intersectStationsString = SubwayStations.intersectStationStringWuHan;
                break;
            case ChooseCityActivity.CITY_NANJING:
                stations = SubwayStations.zhandianNanjing;
                intersectStationsString = SubwayStations.intersectStationStringNanjing;
                break;
            case ChooseCityActivity.CITY_CHONGQING:
                stations = SubwayStations.stationsChongqing;
                intersectStationsString = SubwayStations.intersectStationStringChongqiong;
                break;
            case ChooseCityActivity.CITY_CHENGDU:
                stations = SubwayStations.zhandianChengdu;
                intersectStationsString = SubwayStations.intersectStationStringChengdu;
                break;
            case ChooseCityActivity.CITY_XIAN:
                stations = SubwayStations.zhandianXiAn;
                intersectStationsString = SubwayStations.intersectStationStringXiAn;
                break;
            case ChooseCityActivity.CITY_HANGZHOU:
                stations = SubwayStations.zhandianHangzhou;
                intersectStationsString = SubwayStations.intersectStationStringHangzhou;
                break;

            default:
                break;
        }
    }

    //返回包含站点的所有线网，返回线网下标
    public static List<Integer> findLinesWithStation(String string) {
        // Scans every entry of every line with equals and returns line indexes in ascending order.
        // An unknown name gives an empty list. A name listed twice in one row adds that line
        // twice.
        ArrayList<Integer> FindLine = new ArrayList<>();
        for (int i = 0; i < stations.length; i++) {
            for (int j = 0; j < stations[i].length; j++) {
                if (stations[i][j].equals(string)) {
                    //存储当前循环的线路
                    FindLine.add(i);
                }
            }
        }
        return FindLine;
    }

    //两条不同地铁线中相同的路线
    public static List<Integer> sameLineBetweenDifferentLines(List<Integer> FromLines, List<Integer> ToLines) {
        // Intersects the lists with nested loops and keeps FromLines order: [1, 3, 4] with [4, 1]
        // gives [1, 4]. A value repeated in either list is added once per matching pair.
        List<Integer> sameLines = new ArrayList<>();
        for (int fl : FromLines) {
            for (int toL : ToLines) {
                if (fl == toL) {
                    sameLines.add(toL);
                }
            }
        }
        return sameLines;
    }

    //求相同的一条线路中两站点之间的站数（到达站下标减出发站下标）
    public static int distanceBetweenStations(String fromStation, String toStation, int i) {
        // The result is signed. With fromStation at index 2 and toStation at index 7 of line i it
        // is 5, and swapping them gives -5, so callers wrap it in Math.abs to get a stop count.
        List<String> listline = getlistline(i);
        return listline.indexOf(toStation) - listline.indexOf(fromStation);
    }

    //不同线路的换乘站点,排除 listDeleteOne 中记录的站点
    public static List<String> getlistIntersectStations2(int fromLine, int toLine) {
        // Matches the same way as getlistIntersectStations but skips stations held in
        // listDeleteOne. That list is whatever getInterchangeOnceLine stored last, so the result
        // depends on the most recent one-transfer search.
        List<String> listIntersectStation = new ArrayList<>();
        String[] fromIntersect = intersectStationsString[fromLine];
        String[] toIntersect = intersectStationsString[toLine];
        for (int i = 0; i < fromIntersect.length; i++) {
            for (int j = 0; j < toIntersect.length; j++) {
                // The test depends only on i, so an excluded station matches no entry of
                // toIntersect at all.
                if (!listDeleteOne.contains(fromIntersect[i])) {
                    if (fromIntersect[i].equals(toIntersect[j])) {
                        listIntersectStation.add(fromIntersect[i]);//获得两个线路相交站点
                    }
                }
            }
        }
        return listIntersectStation;
    }

    //首先拿到不同线路的换乘站点
    public static List<String> getlistIntersectStations(int fromLine, int toLine) {
        // Returns the stations found in both lines' transfer rows, in fromLine's row order. An
        // empty list means the two lines share no listed transfer point. When fromLine equals
        // toLine, each entry matches itself and the row comes back.
        List<String> listIntersectStation = new ArrayList<>();
        String[] fromIntersect = intersectStationsString[fromLine];
        String[] toIntersect = intersectStationsString[toLine];
        for (int i = 0; i < fromIntersect.length; i++) {
            for (int j = 0; j < toIntersect.length; j++) {
                if (fromIntersect[i].equals(toIntersect[j])) {
                    listIntersectStation.add(fromIntersect[i]);//获得两个线路相交站点
                }
            }
        }
        return listIntersectStation;
    }

    //获得线在【i】下的所有车站
    private static List<String> getlistline(int i) {
        // Arrays.asList wraps the row as a fixed-size list backed by the array; here it is only
        // used for indexOf lookups by equals.
        return Arrays.asList(stations[i]);
    }

    //直达路线
    public static int getWayOfSameline(String fromStation, String toStation, List<Integer> fromLines, List<Integer> toLines) {

        //两站共同所在的线路
        List<Integer> SameLine = sameLineBetweenDifferentLines(fromLines, toLines);
        // Returns the shared line with the fewest stops between the two stations, or -1 when no
        // line holds both. fromLines and toLines come from findLinesWithStation for each station.
        if (SameLine.size() != 0) {
            return minDistaceInSameLine(fromStation, toStation, SameLine);
        }
        return -1;
    }

    /**
     * Transfer stations of the last line pair that had any, as stored by getInterchangeOnceLine.
     * getlistIntersectStations2 reads it and getInterchangeTwiceLine2 copies it to leave those
     * stations out, so both see the result of whichever one-transfer search ran last.
     */
    private static List<String> listDeleteOne = new ArrayList<>();


    //求两站点关联的所有线
    public static List<Integer> getToghterLine(String fromStation, String toStation) {

        // Gives the lines that contain both stations, or an empty list. The multi-transfer
        // searches use it to pick the line for the first leg.
        List<Integer> Lines_TogetherFrom = findLinesWithStation(fromStation);
        List<Integer> Lines_TogetherTo = findLinesWithStation(toStation);

        return sameLineBetweenDifferentLines(Lines_TogetherFrom, Lines_TogetherTo);
    }

    //两站间站数最少的共同线路
    public static int minDistaceInSameLine(String fromStation, String toStation, List<Integer> sameLines) {
        int line = -1;
        if (sameLines.size() != 0) {
            int temp = Math.abs(distanceBetweenStations(fromStation, toStation, sameLines.get(0)));
            line = sameLines.get(0);
            // The loop starts at 0 although entry 0 seeded temp; the strict test stops it from
            // replacing itself.
            for (int j = 0; j < sameLines.size(); j++) {
                if (temp > Math.abs(distanceBetweenStations(fromStation, toStation, sameLines.get(j)))) {
                    temp = Math.abs(distanceBetweenStations(fromStation, toStation, sameLines.get(j)));
                    line = sameLines.get(j);
                }
            }
        }
        return line;
    }

    //换乘一次路径 结果 是否存在 true
    /*
    * 1.用for循环得到相交站点
    * * 2.遍历查找出交站点中距离总和最小的站点
    * * 3.遍历查找出距离总和最小的站点所属线路
    * */
    public static List<String> getInterchangeOnceLine(String fromStation, String toStation, List<Integer> fromLines, List<Integer> toLines) {
        // These four lists grow together, one entry per line pair that shares a transfer station,
        // so a single index describes one candidate route.
        List<Integer> fromOneLine = new ArrayList<>();
        List<Integer> toOneLine = new ArrayList<>();

        List<String> ionct_StationList = new ArrayList<>();
        List<Integer> ionct_StationDistance = new ArrayList<>();

        List<String> result = new ArrayList<>();
        boolean tag = false;
        String transferStation = "";
        // Tries every pairing of a line through fromStation with a line through toStation.
        for (int i = 0; i < fromLines.size(); i++) {
            for (int j = 0; j < toLines.size(); j++) {
                //由getlistIntersectStations（）得到一些相同的站点
                List<String> listfromto = getlistIntersectStations(fromLines.get(i), toLines.get(j));
                //遍历是否有相同的站点,
                if (listfromto.size() != 0) {
                    //记录换乘站点集合,供 getlistIntersectStations2 排除
                    listDeleteOne.removeAll(listDeleteOne);
                    // removeAll empties the list the field pointed to before, then the field
                    // points at this pair's list. After the loops it holds the stations of the
                    // last matching pair.
                    listDeleteOne = listfromto;
                    //存在换乘方案
                    tag = true;
                    //线路的编号
                    fromOneLine.add(fromLines.get(i));
                    toOneLine.add(toLines.get(j));
                    //求出距离出发站和到达站的距离
                    int minStops = Math.abs(distanceBetweenStations(fromStation, listfromto.get(0), fromLines.get(i)))
                            + Math.abs(distanceBetweenStations(toStation, listfromto.get(0), toLines.get(j)));

                    // For each shared station k, the cost is the stops from fromStation to k on
                    // the first line plus the stops from k to toStation on the second. Example: k
                    // at 6 with fromStation at 2, then k at 3 with toStation at 9, costs 4 + 6 =
                    // 10; a station costing 2 + 1 = 3 replaces it.
                    transferStation = listfromto.get(0);
                    for (int k = 0; k < listfromto.size(); k++) {
                        int stops = Math.abs(distanceBetweenStations(fromStation, listfromto.get(k), fromLines.get(i)))
                                + Math.abs(distanceBetweenStations(toStation, listfromto.get(k), toLines.get(j)));

                        if (minStops > stops) {
                            minStops = stops;
                            transferStation = listfromto.get(k);
                        }
                    }
                    //求出该路线的换乘距离和换乘站
                    ionct_StationDistance.add(minStops);
                    // Appended with the distance just above, so each pair's best station and its
                    // stop count share one index.
                    ionct_StationList.add(transferStation);
                }
            }
        }
        //min 为换乘距离值 换成站点为transferStation
        int min = -1;
        int best = 0;
        // Strict less-than keeps the first pair on ties. The two lists were filled in step, so
        // index best picks the matching lines and station.
        if (tag == true) {
            // min and best are only read when a candidate exists. Otherwise the method returns
            // null and the -1 is never seen.
            min = ionct_StationDistance.get(0);
            best = 0;
            for (int i = 0; i < ionct_StationList.size(); i++) {
                if (min > ionct_StationDistance.get(i)) {
                    min = ionct_StationDistance.get(i);
                    best = i;
                }
            }
        }
        //把所需要返回的线路和对应的换乘总距离和对应的换乘站存入
        if (tag == true) {
            // Four entries: first line, second line, total stops and transfer station, with the
            // numbers as decimal strings. Higher levels depend on this order and read the stop
            // count at position 2.
            result.add(String.valueOf(fromOneLine.get(best)));
            result.add(String.valueOf(toOneLine.get(best)));
            result.add(String.valueOf(min));
            result.add(ionct_StationList.get(best));
            return result;
        } else {
            return null;
        }
    }

    /**
     * Holds at most one station: the start-line transfer station of the last successful candidate
     * in getInterchangeTwiceLine, because each success clears it first.
     * getInterchangethreeTimesLine2 copies it to skip that station.
     */
    private static List<String> listDeleteTwo = new ArrayList<>();
    //换乘第二次得到路线的顺序，换乘站，换乘距离，换乘线路
    //换乘2次路径 结果 是否存在 true

    public static List<String> getInterchangeTwiceLine(String fromStation, String toStation, List<Integer> fromLines, List<Integer> toLines) {
        // Each candidate adds 7 entries: the four from getInterchangeOnceLine for the part from
        // the transfer station onward, then the stops to that station, the station itself and the
        // first line.
        List<String> result = new ArrayList<>();
        //tag用于判别两个站点之间换乘两次是否存在
        boolean tag = false;
        for (int i = 0; i < fromLines.size(); i++) {
            // Each transfer station T of a start line is tried as the first change. The lines
            // through T become the start lines of a one-transfer search from T to toStation, and
            // each of those calls rewrites listDeleteOne.
            String[] FromIntersect = intersectStationsString[fromLines.get(i)];
            //获取当前第一条线的换乘站点
            for (int j = 0; j < FromIntersect.length; j++) {
                //找出换乘站点所在的线路
                List<Integer> two_lineslist = findLinesWithStation(FromIntersect[j]);
                //得到中间过度站点,和正确的换乘线路
                List<String> InterchangeOnceLine_list = getInterchangeOnceLine(FromIntersect[j], toStation, two_lineslist, toLines);
                //得到换乘线路正确的中间过度站点
                if (InterchangeOnceLine_list != null) {
                    listDeleteTwo.removeAll(listDeleteTwo);
                    listDeleteTwo.add(FromIntersect[j]);
                    //出发站到换乘站的站数
                    int goinOnce = -1;
                    //得到关联的所有线
                    List<Integer> listline_to = getToghterLine(fromStation, FromIntersect[j]);
                    //两站点间站数最少的线路
                    int firstLine = minDistaceInSameLine(fromStation, FromIntersect[j], listline_to);
                    // firstLine is the shared line with the fewest stops from fromStation to T,
                    // which need not be fromLines.get(i). If T is fromStation itself, the first
                    // leg counts 0 stops.
                    goinOnce = Math.abs(distanceBetweenStations(fromStation, FromIntersect[j], firstLine));
                    //将得到的两个线路结果存入result
                    result.addAll(InterchangeOnceLine_list);
                    result.add(String.valueOf(goinOnce));
                    //过度站点
                    result.add(FromIntersect[j]);
                    //第一条路线
                    result.add(String.valueOf(firstLine));
                    //存在换乘两次的方案
                    tag = true;
                }
            }
        }
        //得到集合中总距离最小的方案
        if (tag == true) {
            // A candidate's total is its position 2 (the leg after T) plus position 4 (the leg to
            // T). Example: groups totalling 3 + 5 = 8 and 2 + 4 = 6 give best = 1, so entries 7 to
            // 13 are returned.
            int minStops = Integer.parseInt(result.get(4)) + Integer.parseInt(result.get(2));
            int best = 0;
            //每个方案占7个元素,第k个方案的起始下标为7*k
            for (int k = 0; k < result.size() / 7; k++) {
                //记录当前循环的最小值
                int stops = Integer.parseInt(result.get(7 * k + 4)) + Integer.parseInt(result.get(7 * k + 2));
                // With a strict test, ties keep the earlier group.
                if (minStops > stops) {
                    minStops = stops;
                    //记录当前循环的线路下标
                    best = k;
                }
            }
            //返回一条总距离最短的线路
            // subList is a view backed by result. Since result is local and not changed again, the
            // returned view stays valid.
            return result.subList(best * 7, best * 7 + 7);
        } else {
            return null;
        }
    }

    //换乘3次路径 结果
    public static List<String> getInterchangethreeTimesLine(String fromStation, String toStation, List<Integer> fromLines, List<Integer> toLines) {
        // Works the same way one level up: each candidate is the 7-entry two-transfer result
        // starting at a start-line transfer station, plus that first leg's stops, the station and
        // the first line, 10 entries in all.
        List<String> result = new ArrayList<>();
        //tag用于判别两个站点之间换乘三次是否存在
        boolean tag = false;
        // The full two-transfer search, which itself loops over transfer stations, runs again for
        // every transfer station of every start line, so the work grows by that factor at each
        // level.
        for (int i = 0; i < fromLines.size(); i++) {
            String[] FromIntersect = intersectStationsString[fromLines.get(i)];
            //获取当前第一条线的换乘站点
            for (int j = 0; j < FromIntersect.length; j++) {
                //找出换乘站点所在的线路
                List<Integer> two_lineslist = findLinesWithStation(FromIntersect[j]);
                //得到中间过度站点,和正确的换乘线路
                List<String> InterchangeTwiceLine_list = getInterchangeTwiceLine(FromIntersect[j], toStation, two_lineslist, toLines);
                //得到换乘线路正确的中间过度站点
                if (InterchangeTwiceLine_list != null) {
                    // Keeps only the station of the latest successful candidate, the same way
                    // listDeleteTwo does.
                    listDeleteThree.removeAll(listDeleteThree);
                    listDeleteThree.add(FromIntersect[j]);
                    //出发站到换乘站的站数
                    int goinOnce = -1;
                    //得到关联的所有线
                    List<Integer> listline_to = getToghterLine(fromStation, FromIntersect[j]);
                    //两站点间站数最少的线路
                    int firstLine = minDistaceInSameLine(fromStation, FromIntersect[j], listline_to);
                    goinOnce = Math.abs(distanceBetweenStations(fromStation, FromIntersect[j], firstLine));
                    result.addAll(InterchangeTwiceLine_list);
                    //过度站点的距离
                    result.add(String.valueOf(goinOnce));
                    //过度站点
                    result.add(FromIntersect[j]);
                    //第一条路线
                    result.add(String.valueOf(firstLine));
                    tag = true;
                }
            }
        }
        //得到集合中总距离最小的方案,每个方案占10个元素
        if (tag == true) {
            // The stop counts sit at positions 2, 4 and 7 of each group: the innermost leg, the
            // middle leg and this level's first leg. Ties keep the earliest group.
            int minStops = Integer.parseInt(result.get(7)) + Integer.parseInt(result.get(4)) + Integer.parseInt(result.get(2));
            int best = 0;
            for (int k = 0; k < result.size() / 10; k++) {
                int stops = Integer.parseInt(result.get(10 * k + 7)) + Integer.parseInt(result.get(10 * k + 4)) + Integer.parseInt(result.get(10 * k + 2));

                if (minStops > stops) {
                    minStops = stops;
                    best = k;
                }
            }
            // The returned view is backed by this call's local list, which nothing changes
            // afterwards.
            return result.subList(best * 10, best * 10 + 10);
        }

        return null;
    }

    /*换乘4次
    * 换乘站点、换乘距离：
    **/
    //findLinesWithStation(fromStation):求关联的站的线
    //FromIntersect[j]：两站点换乘的站
    //返回：从一条线转到另一条线的中间站点
    private static List<String> listDeleteThree = new ArrayList<>();

    /**
     * Wraps getInterchangethreeTimesLine in the same way, giving 13-entry groups. Unlike the lower
     * levels, it stores no station for a "2" variant, though its inner calls still rewrite the
     * lower-level lists.
     */
    public static List<String> getInterchangeFourTimesLine(String fromStation, String toStation, List<Integer> fromLines, List<Integer> toLines) {
        List<String> result = new ArrayList<>();
        //tag用于判别两个站点之间换乘四次是否存在
        boolean tag = false;
        for (int i = 0; i < fromLines.size(); i++) {
            String[] FromIntersect = intersectStationsString[fromLines.get(i)];
            //获取当前第一条线的换乘站点
            for (int j = 0; j < FromIntersect.length; j++) {
                //找出换乘站点所在的线路
                List<Integer> two_lineslist = findLinesWithStation(FromIntersect[j]);
                //得到中间过度站点,和正确的换乘线路
                List<String> InterchangethreeTimesLine_list = getInterchangethreeTimesLine(FromIntersect[j], toStation, two_lineslist, toLines);
                //得到换乘线路正确的中间过度站点
                if (InterchangethreeTimesLine_list != null) {
                    //出发站到换乘站的站数
                    int goinOnce = -1;
                    //得到关联的所有线
                    List<Integer> listline_to = getToghterLine(fromStation, FromIntersect[j]);
                    //两站点间站数最少的线路
                    int firstLine = minDistaceInSameLine(fromStation, FromIntersect[j], listline_to);
                    // Each level adds its own first-leg stop count three entries after the group
                    // it wraps. That is why the positions summed below step by three.
                    goinOnce = Math.abs(distanceBetweenStations(fromStation, FromIntersect[j], firstLine));
                    result.addAll(InterchangethreeTimesLine_list);
                    //出发站到换乘站的站数
                    result.add(String.valueOf(goinOnce));
                    //换乘站点
                    result.add(FromIntersect[j]);
                    //第一条路线
                    result.add(String.valueOf(firstLine));
                    tag = true;
                }
            }
        }
        //得到集合中总距离最小的方案,每个方案占13个元素
        if (tag == true) {
            // Sums positions 2, 4, 7 and 10, one stop count per leg. The first group seeds the
            // minimum.
            int minStops = Integer.parseInt(result.get(10)) + Integer.parseInt(result.get(7)) + Integer.parseInt(result.get(4)) + Integer.parseInt(result.get(2));
            int best = 0;
            for (int k = 0; k < result.size() / 13; k++) {
                int stops = Integer.parseInt(result.get(13 * k + 10)) + Integer.parseInt(result.get(13 * k + 7)) + Integer.parseInt(result.get(13 * k + 4)) + Integer.parseInt(result.get(13 * k + 2));
                if (minStops > stops) {
                    minStops = stops;
                    best = k;
                }
            }
            // Returns the 13 entries of the cheapest group, the earliest one on a tie.
            return result.subList(best * 13, best * 13 + 13);
        }
        return null;
    }

    //换乘5次路径 结果 是否存在 true
    public static List<String> getInterchangeFiveTimesLine(String fromStation, String toStation, List<Integer> fromLines, List<Integer> toLines) {
        // Five transfers: the same wrapping around getInterchangeFourTimesLine, with 16 entries
        // per group and stop counts at 2, 4, 7, 10 and 13.
        List<String> result = new ArrayList<>();
        //tag用于判别两个站点之间换乘五次是否存在
        boolean tag = false;
        for (int i = 0; i < fromLines.size(); i++) {
            // Every transfer station of every start line reruns the whole four-transfer search,
            // the most expensive step in this class.
            String[] FromIntersect = intersectStationsString[fromLines.get(i)];
            //获取当前第一条线的换乘站点
            for (int j = 0; j < FromIntersect.length; j++) {
                //找出换乘站点所在的线路
                List<Integer> two_lineslist = findLinesWithStation(FromIntersect[j]);
                //得到中间过度站点,和正确的换乘线路
                List<String> InterchangeFourTimesLine_list = getInterchangeFourTimesLine(FromIntersect[j], toStation, two_lineslist, toLines);
                //得到换乘线路正确的中间过度站点
                if (InterchangeFourTimesLine_list != null) {
                    //出发站到换乘站的站数
                    int goinOnce = -1;
                    //得到关联的所有线
                    List<Integer> listline_to = getToghterLine(fromStation, FromIntersect[j]);
                    //两站点间站数最少的线路
                    int firstLine = minDistaceInSameLine(fromStation, FromIntersect[j], listline_to);
                    goinOnce = Math.abs(distanceBetweenStations(fromStation, FromIntersect[j], firstLine));
                    result.addAll(InterchangeFourTimesLine_list);
                    //出发站到换乘站的站数
                    result.add(String.valueOf(goinOnce));
                    //换乘站点
                    result.add(FromIntersect[j]);
                    //第一条路线
                    result.add(String.valueOf(firstLine));
                    tag = true;
                }
            }
        }
        //得到集合中总距离最小的方案,每个方案占16个元素
        if (tag == true) {
            // The total is the five legs' stops. The strict comparison keeps the earliest group on
            // ties.
            int minStops = Integer.parseInt(result.get(13)) + Integer.parseInt(result.get(10)) + Integer.parseInt(result.get(7)) + Integer.parseInt(result.get(4)) + Integer.parseInt(result.get(2));
            int best = 0;
            for (int k = 0; k < result.size() / 16; k++) {
                int stops = Integer.parseInt(result.get(16 * k + 13)) + Integer.parseInt(result.get(16 * k + 10)) + Integer.parseInt(result.get(16 * k + 7)) + Integer.parseInt(result.get(16 * k + 4)) + Integer.parseInt(result.get(16 * k + 2));
                if (minStops > stops) {
                    minStops = stops;
                    best = k;
                }
            }
            return result.subList(best * 16, best * 16 + 16);
        }
        return null;
    }


    //换乘一次路径 结果 是否存在 true
    //排除 listDeleteOne 中的换乘站
    public static List<String> getInterchangeOnceLine2(String fromStation, String toStation, List<Integer> fromLines, List<Integer> toLines) {
        // Same procedure and 4-entry result as getInterchangeOnceLine, but shared stations come
        // from getlistIntersectStations2, so stations in listDeleteOne are ruled out. It reads
        // listDeleteOne without changing it, so its answer depends on which getInterchangeOnceLine
        // call ran last.
        List<Integer> fromOneLine = new ArrayList<>();
        List<Integer> toOneLine = new ArrayList<>();

        List<String> ionct_StationList = new ArrayList<>();
        List<Integer> ionct_StationDistance = new ArrayList<>();

        List<String> result = new ArrayList<>();
        boolean tag = false;
        String transferStation = "";
        // Returns null when no pair has a shared station outside listDeleteOne.
        for (int i = 0; i < fromLines.size(); i++) {
            for (int j = 0; j < toLines.size(); j++) {

                //由getlistIntersectStations2（）得到一些相同的站点
                List<String> listfromto = getlistIntersectStations2(fromLines.get(i), toLines.get(j));
                //遍历是否有相同的站点,
                if (listfromto.size() != 0) {
                    //存在换乘方案
                    tag = true;

                    //线路的编号
                    fromOneLine.add(fromLines.get(i));
                    toOneLine.add(toLines.get(j));


                    //求出距离出发站和到达站的距离
                    int minStops = Math.abs(distanceBetweenStations(fromStation, listfromto.get(0), fromLines.get(i)))
                            + Math.abs(distanceBetweenStations(toStation, listfromto.get(0), toLines.get(j)));

                    // Picks the shared station with the smallest sum of stops on both lines, as in
                    // getInterchangeOnceLine.
                    transferStation = listfromto.get(0);
                    for (int k = 0; k < listfromto.size(); k++) {
                        int stops = Math.abs(distanceBetweenStations(fromStation, listfromto.get(k), fromLines.get(i)))
                                + Math.abs(distanceBetweenStations(toStation, listfromto.get(k), toLines.get(j)));

                        if (minStops > stops) {
                            minStops = stops;
                            transferStation = listfromto.get(k);
                        }
                    }
                    ionct_StationDistance.add(minStops);
                    ionct_StationList.add(transferStation);
                }

            }
        }
        int min = -1;
        int best = 0;
        // Choosing among pairs works the same way: the strict test keeps the first pair on ties.
        if (tag == true) {
            min = ionct_StationDistance.get(0);
            best = 0;
            for (int i = 0; i < ionct_StationList.size(); i++) {
                if (min > ionct_StationDistance.get(i)) {
                    min = ionct_StationDistance.get(i);
                    best = i;
                }
            }
        }
        if (tag == true) {
            result.add(String.valueOf(fromOneLine.get(best)));
            result.add(String.valueOf(toOneLine.get(best)));
            result.add(String.valueOf(min));
            result.add(ionct_StationList.get(best));

            return result;
        } else {
            return null;
        }
    }

    //换乘2次路径 结果 是否存在 true
    //排除 listDeleteOne 中的换乘站
    public static List<String> getInterchangeTwiceLine2(String fromStation, String toStation, List<Integer> fromLines, List<Integer> toLines) {
        // Same as getInterchangeTwiceLine, except that start-line transfer stations held in
        // listDeleteOne are never tried as the first change. The inner search still uses the
        // unfiltered getInterchangeOnceLine.
        List<String> result = new ArrayList<>();
        //tag用于判别两个站点之间换乘两次是否存在
        boolean tag = false;
        // The inner getInterchangeOnceLine calls replace listDeleteOne, so the stations to skip
        // are copied before the loop.
        List<String> deleteOne = new ArrayList<>(listDeleteOne);
        for (int i = 0; i < fromLines.size(); i++) {
            String[] FromIntersect = intersectStationsString[fromLines.get(i)];
            //获取当前第一条线的换乘站点
            for (int j = 0; j < FromIntersect.length; j++) {
                // A station in deleteOne is skipped on every start line, not only on the line that
                // produced it.
                if (!deleteOne.contains(FromIntersect[j])) {
                    //找出换乘站点所在的线路
                    List<Integer> two_lineslist = findLinesWithStation(FromIntersect[j]);
                    //得到中间过度站点,和正确的换乘线路
                    List<String> InterchangeOnceLine_list = getInterchangeOnceLine(FromIntersect[j], toStation, two_lineslist, toLines);
                    //得到换乘线路正确的中间过度站点
                    if (InterchangeOnceLine_list != null) {
                        //出发站到换乘站的站数
                        int goinOnce = -1;
                        //得到关联的所有线
                        List<Integer> listline_to = getToghterLine(fromStation, FromIntersect[j]);
                        //两站点间站数最少的线路
                        int firstLine = minDistaceInSameLine(fromStation, FromIntersect[j], listline_to);
                        goinOnce = Math.abs(distanceBetweenStations(fromStation, FromIntersect[j], firstLine));
                        // Builds the same 7-entry group layout as getInterchangeTwiceLine, so the
                        // selection below reads positions 2 and 4.
                        result.addAll(InterchangeOnceLine_list);
                        result.add(String.valueOf(goinOnce));
                        result.add(FromIntersect[j]);
                        result.add(String.valueOf(firstLine));
                        tag = true;
                    }
                }
            }
        }
        //得到集合中总距离最小的方案
        if (tag == true) {
            int minStops = Integer.parseInt(result.get(4)) + Integer.parseInt(result.get(2));
            int best = 0;
            //每个方案占7个元素,第k个方案的起始下标为7*k
            for (int k = 0; k < result.size() / 7; k++) {
                //记录当前循环的最小值
                int stops = Integer.parseInt(result.get(7 * k + 4)) + Integer.parseInt(result.get(7 * k + 2));
                if (minStops > stops) {
                    minStops = stops;
                    //记录当前循环的线路下标
                    best = k;
                }
            }
            //返回一条总距离最短的线路
            return result.subList(best * 7, best * 7 + 7);
        } else {
            return null;
        }
    }

    //换乘3次路径 结果
    //排除 listDeleteTwo 中的换乘站
    public static List<String> getInterchangethreeTimesLine2(String fromStation, String toStation, List<Integer> fromLines, List<Integer> toLines) {
        // A three-transfer search that skips the station in listDeleteTwo as the first change.
        // Since getInterchangeTwiceLine stores only one station there, at most that one station is
        // skipped.
        List<String> result = new ArrayList<>();
        //tag用于判别两个站点之间换乘三次是否存在
        boolean tag = false;
        // The inner getInterchangeTwiceLine calls replace listDeleteTwo; see getInterchangeTwiceLine2.
        List<String> deleteTwo = new ArrayList<>(listDeleteTwo);
        for (int i = 0; i < fromLines.size(); i++) {
            String[] FromIntersect = intersectStationsString[fromLines.get(i)];
            //获取当前第一条线的换乘站点
            for (int j = 0; j < FromIntersect.length; j++) {
                // The skipped station is excluded as the first change only; the inner searches may
                // still pass through it.
                if (!deleteTwo.contains(FromIntersect[j])) {
                    //找出换乘站点所在的线路
                    List<Integer> two_lineslist = findLinesWithStation(FromIntersect[j]);
                    //得到中间过度站点,和正确的换乘线路
                    List<String> InterchangeTwiceLine_list = getInterchangeTwiceLine(FromIntersect[j], toStation, two_lineslist, toLines);
                    //得到换乘线路正确的中间过度站点
                    if (InterchangeTwiceLine_list != null) {
                        //出发站到换乘站的站数
                        int goinOnce = -1;
                        //得到关联的所有线
                        List<Integer> listline_to = getToghterLine(fromStation, FromIntersect[j]);
                        //两站点间站数最少的线路
                        int firstLine = minDistaceInSameLine(fromStation, FromIntersect[j], listline_to);
                        goinOnce = Math.abs(distanceBetweenStations(fromStation, FromIntersect[j], firstLine));
                        result.addAll(InterchangeTwiceLine_list);
                        result.add(String.valueOf(goinOnce));
                        result.add(FromIntersect[j]);
                        result.add(String.valueOf(firstLine));
                        tag = true;
                    }
                }

            }
        }
        //得到集合中总距离最小的方案,每个方案占10个元素
        if (tag == true) {
            // Sums positions 2, 4 and 7 as in getInterchangethreeTimesLine. Ties keep the earliest
            // group.
            int minStops = Integer.parseInt(result.get(7)) + Integer.parseInt(result.get(4)) + Integer.parseInt(result.get(2));
            int best = 0;
            for (int k = 0; k < result.size() / 10; k++) {
                int stops = Integer.parseInt(result.get(10 * k + 7)) + Integer.parseInt(result.get(10 * k + 4)) + Integer.parseInt(result.get(10 * k + 2));

                if (minStops > stops) {
                    minStops = stops;
                    best = k;
                }
            }
            return result.subList(best * 10, best * 10 + 10);
        }

        return null;
    }

    /*换乘4次
                    * 换乘站点、换乘距离：
                    **/
    //findLinesWithStation(fromStation):求关联的站的线
    //FromIntersect[j]：两站点换乘的站
    //返回：从一条线转到另一条线的中间站点

    //换乘4次路径 结果 是否存在 true
    //排除 listDeleteThree 中的换乘站
    public static List<String> getInterchangeFourTimesLine2(String fromStation, String toStation, List<Integer> fromLines, List<Integer> toLines) {
        // A four-transfer search that skips the station in listDeleteThree as the first change.
        // Like listDeleteTwo, that list holds at most one station, set by the last successful
        // getInterchangethreeTimesLine candidate.
        List<String> result = new ArrayList<>();
        //tag用于判别两个站点之间换乘四次是否存在
        boolean tag = false;
        // The inner getInterchangethreeTimesLine calls replace listDeleteThree; see getInterchangeTwiceLine2.
        List<String> deleteThree = new ArrayList<>(listDeleteThree);
        for (int i = 0; i < fromLines.size(); i++) {
            String[] FromIntersect = intersectStationsString[fromLines.get(i)];
            //获取当前第一条线的换乘站点
            for (int j = 0; j < FromIntersect.length; j++) {
                // Excluded stations are filtered before any inner search runs, so the deeper
                // searches never start from them.
                if (!deleteThree.contains(FromIntersect[j])) {
                    //找出换乘站点所在的线路
                    List<Integer> two_lineslist = findLinesWithStation(FromIntersect[j]);
                    //得到中间过度站点,得到集合
                    List<String> InterchangethreeTimesLine_list = getInterchangethreeTimesLine(FromIntersect[j], toStation, two_lineslist, toLines);
                    //得到换乘线路正确的中间过度站点
                    if (InterchangethreeTimesLine_list != null) {
                        //出发站到换乘站的站数
                        int goinOnce = -1;
                        //得到关联的所有线
                        List<Integer> listline_to = getToghterLine(fromStation, FromIntersect[j]);
                        //两站点间站数最少的线路
                        int firstLine = minDistaceInSameLine(fromStation, FromIntersect[j], listline_to);
                        goinOnce = Math.abs(distanceBetweenStations(fromStation, FromIntersect[j], firstLine));
                        result.addAll(InterchangethreeTimesLine_list);
                        //出发站到换乘站的站数
                        result.add(String.valueOf(goinOnce));
                        //换乘站点
                        result.add(FromIntersect[j]);
                        //第一条路线
                        result.add(String.valueOf(firstLine));
                        tag = true;
                    }
                }

            }
        }
        //得到集合中总距离最小的方案,每个方案占13个元素
        if (tag == true) {
            // Sums the four legs' stops at positions 2, 4, 7 and 10 of each 13-entry group.
            int minStops = Integer.parseInt(result.get(10)) + Integer.parseInt(result.get(7)) + Integer.parseInt(result.get(4)) + Integer.parseInt(result.get(2));
            int best = 0;
            for (int k = 0; k < result.size() / 13; k++) {

                int stops = Integer.parseInt(result.get(13 * k + 10)) + Integer.parseInt(result.get(13 * k + 7)) + Integer.parseInt(result.get(13 * k + 4)) + Integer.parseInt(result.get(13 * k + 2));


                if (minStops > stops) {
                    minStops = stops;
                    best = k;
                }
            }
            // Returns a view of the cheapest group; the local result is not changed after this.
            return result.subList(best * 13, best * 13 + 13);
        }
        return null;
    }
}
