package shenzhen.subwan.find.ditie.com.quanguo.data;

/**
 * 北京相邻两站之间的距离
 * The distance is kept as the database gives it, in metres as text.
 */
public class BJDistaceStationInfo {

    private String start; // 起点站
    private String end; // 终点站
    private String distance; // 距离（米）
    private String line; // 线路

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Returned as stored text in metres; it has to be parsed before distances along a route can be
     * added.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }
}
