package shenzhen.subwan.find.ditie.com.quanguo.NewsData;

/**
 * 北京地铁乘车小知识
 * Two parallel arrays: zhishi_title[i] is the title of the tip whose text is zhishi[i].
 */
public class BJNews {

    public static final String[] zhishi_title = {
            "进站需接受安全检查",
            "禁止携带的物品",
            "儿童乘车",
            "扶梯靠右站立",
            "先下后上",
            "换乘不出站",
    };

    /**
     * Must keep the same length and order as zhishi_title; a tip added to one array and not the
     * other shifts every later title.
     */
    public static final String[] zhishi = {
            "北京地铁各站实行进站安检，乘客携带的包裹须通过安检机检查，随身液体需配合检查，请提前留出时间。",
            "易燃、易爆、有毒、有放射性、有腐蚀性的物品以及管制刀具等危险品禁止带入车站；宠物和有严重异味的物品也不得携带乘车。",
            "每名成年乘客可免费携带一名身高不足1.2米的儿童乘车，超过一名时，超过的人数应购票。儿童须由成年人陪同乘车。",
            "乘坐自动扶梯时请站稳扶好，靠右侧站立，照看好老人和儿童，不要在扶梯上行走、奔跑或逆行。",
            "候车时请站在安全线以内，按地面标识排队，列车到站后先下后上，车门关闭提示音响起时请勿抢上抢下。",
            "在同一车站内换乘其他线路无需出站，也无需再次购票，请按站内换乘标识通行。",
    };
}
