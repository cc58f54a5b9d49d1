/*
 * Shows a list dialog of the given items and passes the text of the tapped item to the listener.
 */
package shenzhen.subwan.find.ditie.com.quanguo.utile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MyAlertDialog {

    public static void setDialog(Context context, String title, String[] items, final SelectDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("在附近查找：");
        builder.setIcon(android.R.drawable.ic_menu_info_details);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index into items, so the listener gets the exact
                // string shown.
                String item = items[which];
                listener.setOnselected(item);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public interface SelectDialogListener {

        void setOnselected(String item);

    }

}
