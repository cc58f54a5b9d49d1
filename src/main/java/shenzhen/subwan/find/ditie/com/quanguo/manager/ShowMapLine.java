/*
 * Declares only an empty main method, so running it does nothing.
 */
package shenzhen.subwan.find.ditie.com.quanguo.manager;

public class ShowMapLine {

    public static void main(String[] args) {
    }

}
