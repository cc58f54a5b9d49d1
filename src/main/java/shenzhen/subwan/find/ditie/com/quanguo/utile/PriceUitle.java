/*
 * Converts a distance in metres to a fare in yuan using the bands below.
 */
package shenzhen.subwan.find.ditie.com.quanguo.utile;

/**
 * 票价
 */
public class PriceUitle {


   /* 运距（km[含]） 票价（元）
    0～6 3
    7～12 4
    13～22 5
    23～32 6
    33～52 7*/

    public static int getPriceBJ(int distance ){
        int price=0;
        if (distance<=6000){
            price=3;
        }else if (distance<=12000){
            price=4;
        }else
        if (distance<=22000){
            price=5;
        }else
        if (distance<=32000){
        price=6;
    }else
         if (distance<=52000){
        price=7;
    }else if (distance>52000){
        // Beyond 52000 m, each started 20000 m adds one yuan: 60000 m gives 7 + ceil(0.4) = 8.
        price= (int) (7+Math.ceil((distance-52000)*1.0/20000));
    }
        return price;
    }

}
