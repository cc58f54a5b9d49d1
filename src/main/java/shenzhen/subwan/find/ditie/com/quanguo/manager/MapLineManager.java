/*
 * Offers a static method that takes a list of route strings; its body is empty.
 */
package shenzhen.subwan.find.ditie.com.quanguo.manager;

import java.util.List;

public class MapLineManager {
    public static void showLineInMap(List<String> list) {
    }
}
