/*
 * An ImageView that can only be built from code, because it has no constructor taking XML
 * attributes.
 */
package shenzhen.subwan.find.ditie.com.quanguo.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * 公告图片，在代码中创建
 */
public class MatrixImageView extends ImageView {

    public MatrixImageView(Context context) {
        super(context);
    }
}
