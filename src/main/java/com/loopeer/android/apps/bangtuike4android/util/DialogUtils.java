/*
 * Builds AlertDialogs for confirmations, a two-step province-then-city picker and a text-input
 * prompt, and also gates actions on login state. Every button handler first passes the click to
 * VdsAgent and then runs the caller's callback. The area picker builds the chosen location in a
 * shared static StringBuffer across two dialogs. areaListDialog resets the buffer and appends the
 * country and province names. cityListDialog appends the city, hands the whole string to
 * Navigator.selectLocation and clears it.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Country;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
    /**
     * Callback run when the positive button of a confirmation dialog is pressed.
     */
    public interface DialogListener {
        void oKBtn();
    }

    /**
     * Callback run by isRegister and isLogin when the user is already logged in.
     */
    public interface LoginListener {
        void oKBtn();
    }

    /**
     * Receives the non-empty text typed into editTextDialog.
     */
    public interface EditTextListener {
        void okBtn(String text);
    }


    /**
     * Two-button confirmation whose parameters are already text, not resource ids. The negative
     * button only closes the dialog. The positive button calls dialogListener without a null
     * check, so the listener must be non-null.
     */
    public static void checkConfirmDialog(Context context, String msgResId, String negativeResId, String positiveResId, final DialogListener dialogListener) {
        new AlertDialog.Builder(context).setMessage(msgResId)
                .setNegativeButton(negativeResId,
                        new DialogInterface.OnClickListener() {
                            // The negative button does nothing beyond the VdsAgent call, and the
                            // dialog closes on its own.
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);

                            }
                        })
                .setPositiveButton(
                        positiveResId, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);

                                dialogListener.oKBtn();
                            }
                        }).show();
    }

    /**
     * One-button variant with a message and a positive button. dialogListener is invoked without a
     * check, so it must be non-null.
     */
    public static void checkConfirmDialog(Context context, String msgResId, String positiveResId, final DialogListener dialogListener) {
        new AlertDialog.Builder(context).setMessage(msgResId)
                .setPositiveButton(
                        positiveResId, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);

                                dialogListener.oKBtn();
                            }
                        }).show();
    }

    /**
     * Same as the one-button confirmation, except the text is shown as the title and there is no
     * message.
     */
    public static void checkTitleConfirmDialog(Context context, String title, String positiveResId, final DialogListener dialogListener) {
        new AlertDialog.Builder(context).setTitle(title)
                .setPositiveButton(
                        positiveResId, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);

                                dialogListener.oKBtn();
                            }
                        }).show();
    }

    /**
     * Title, message and one button. This is the only variant that accepts a null listener, in
     * which case the button just closes the dialog.
     */
    public static void checkConfirmDialogWithTitle(Context context, String title, String msgResId, String positiveResId, final DialogListener dialogListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msgResId)
                .setPositiveButton(
                        positiveResId, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);

                                {
                                    if (dialogListener != null) {
                                        dialogListener.oKBtn();
                                    }
                                }
                            }
                        }).show();
    }

    /**
     * 取消 确认 Dialog
     *
     * @param context
     * @param msgResId
     * @param negativeResId
     * @param positiveResId
     * @param dialogListener
     */
    public static void checkConfirmDialog(Context context, int msgResId, int negativeResId, int positiveResId, DialogListener dialogListener) {
        // A negativeResId of 0 or less selects the one-button dialog. For example, passing 0 as
        // negativeResId with a valid message and positive id shows only the positive button.
        if (negativeResId <= 0) {
            checkConfirmDialog(context, context.getString(msgResId), context.getString(positiveResId), dialogListener);
        } else {
            checkConfirmDialog(context, context.getString(msgResId), context.getString(negativeResId), context.getString(positiveResId), dialogListener);
        }
    }

    /**
     * 判断登录状态
     *
     * @param context
     * @param loginListener
     */
    public static void isRegister(Context context, LoginListener loginListener) {
        // Logged-in users get the callback at once and see no dialog. Anyone else is sent to the
        // register screen, and the callback is not run.
        if (AccountUtils.isLoggedIn()) {
            loginListener.oKBtn();
        } else {
            Navigator.startRegisterActivity(context);
        }
    }

    /**
     * 是否登陆
     *
     * @param context
     * @param loginListener
     */
    public static void isLogin(Context context, LoginListener loginListener) {
        // Same gate as isRegister, but logged-out users are sent to the fast login screen instead.
        if (AccountUtils.isLoggedIn()) {
            loginListener.oKBtn();
        } else {
            Navigator.startLoginFastActivity(context);
        }
    }


    /**
     * Accumulates the "country province city" text across areaListDialog and cityListDialog. It is
     * cleared after a city is chosen or when either dialog is cancelled.
     */
    static StringBuffer sb = new StringBuffer();

    public interface AreaListener {
        void selectProvice();

        void selectcity();
    }


    /**
     * Shows datas as a single-choice list. Picking an item appends it to sb and passes the whole
     * string to Navigator.selectLocation.
     */
    public static void cityListDialog(final Context context, final String[] datas) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setIcon(R.mipmap.ic_launcher);
        builderSingle.setTitle("请选择：");
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(context, datas);
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);

                String name = arrayAdapter.getItem(which);
                // If areaListDialog did not run first, sb holds only the city name.
                sb.append(name);
                Navigator.selectLocation(context, sb.toString());
                // Cleared right after use so that the next pick starts empty.
                sb.setLength(0);
                dialog.dismiss();
            }
        });
        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Cancelling discards the country and province text gathered so far.
                sb.setLength(0);
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * Wraps datas in an adapter that shows one line per item, in array order.
     */
    public static ArrayAdapter<String> setListArrayAdapter(Context context, String[] datas) {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        arrayAdapter.addAll(datas);
        return arrayAdapter;
    }

    /**
     * First step of the picker. It lists value's provinces, and a pick opens cityListDialog with
     * that province's cities.
     */
    public static void areaListDialog(final Context context, final Country value) {

        List<String> list = new ArrayList<>();
        for (Country.ProvinceEntity province : value.province) {
            list.add(province.name);

        }
        // Resetting before appending drops leftovers from an earlier unfinished pick. With country
        // "A", province "B" and city "C", sb ends as "A B C " when it is handed on.
        sb.setLength(0);
        sb.append(value.name + " ");
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setIcon(R.mipmap.ic_launcher);
        builderSingle.setTitle("请选择：");
        final ArrayAdapter<String> arrayAdapter = setListArrayAdapter(context, StringUtils.listToArray(list));
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);

                String name = arrayAdapter.getItem(which);
                sb.append(name + " ");
                List<String> strings = new ArrayList<>();
                // which indexes both the adapter and value.province. This matches because the
                // adapter was filled from value.province in the same order.
                for (Country.ProvinceEntity.CityEntity city : value.province.get(which).city) {
                    strings.add(city.name);
                }

                cityListDialog(context, StringUtils.listToArray(strings));
                dialog.dismiss();
            }
        });
        builderSingle.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                sb.setLength(0);
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    /**
     * Prompts for text. Confirm hands non-empty text to editTextListener, while empty input just
     * closes the dialog.
     */
    public static void editTextDialog(final Context context, final EditTextListener editTextListener) {
        View view =  View.inflate(context, R.layout.view_edittext, null);
        final EditText etRecharge = (EditText) view.findViewById(R.id.et_recharge);
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).setMessage("输入服务器")
                .setView(view)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);

                        if (!TextUtils.isEmpty(etRecharge.getText().toString())) {
                            editTextListener.okBtn(etRecharge.getText().toString());
                        }
                    }
                }).create();
        // dialog is declared as android.app.AlertDialog, so the test is false and the dialog is
        // shown through VdsAgent.showDialog.
        if (!(dialog instanceof android.app.AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }
}
