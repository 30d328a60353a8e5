/*
 * Shows a bottom-anchored list dialog whose rows come from strings stored in the fragment
 * arguments. The static factories pack a title and texts into a Bundle. onCreateDialog later
 * unpacks them, with optional per-row colors and icons, into the items list that ItemAdapter
 * renders. A row tap dismisses the dialog and then passes the row position to the listener set
 * with setOnListDialogListener. The listener lives only in a field, so it must be set on each
 * instance and is absent on an instance the system recreates from its arguments.
 */
package com.obvinix.library.pop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvinix.library.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListDialogFragment extends DialogFragment {
    /**
     * One map per row, keyed "text", "color" and "img", rebuilt on every onCreateDialog call.
     */
    private List<Map<String, Object>> items = new ArrayList<>();
    private ItemClickListener listener;

    public static ListDialogFragment newInstance(String title, String... texts) {
        ListDialogFragment f = new ListDialogFragment();
        Bundle arg = new Bundle();
        arg.putString("title", title);
        arg.putStringArray("texts", texts);
        f.setArguments(arg);
        return f;
    }

    /**
     * Copies the list into an array so both factories store the same "texts" string array.
     */
    public static ListDialogFragment newInstance(String title, List<String> list) {
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i);
        }
        return newInstance(title, strings);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflate the layout for this dialog
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, new FrameLayout(getActivity()));
        // Because a root is passed, inflate attaches pop_list to the new FrameLayout and returns
        // that wrapper, so v is the wrapper and the lookups below search inside it.
        TextView tvTitle = (TextView) v.findViewById(R.id.dialog_title);
        tvTitle.setText(getArguments().getString("title"));// set title
        // A missing title gives null, which the TextView shows as empty, so an absent title and an
        // empty one both hide the title and its divider line.
        if (tvTitle.getText().toString().length() == 0) {
            tvTitle.setVisibility(View.GONE);
            v.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        }
        // Taps on the wrapper that no child consumes close the dialog, as does the dialog_no view
        // below.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        v.findViewById(R.id.dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        String[] texts = getArguments().getStringArray("texts");
        // Cleared first so a second onCreateDialog on the same instance does not append a
        // duplicate set of rows.
        items.clear();
        if (texts != null) {
            for (String s : texts) {
                Map<String, Object> map = new HashMap<>();
                map.put("text", s);
                items.add(map);
            }
        }
        // Colors and images are read only if the caller added these integer lists to the
        // arguments, since the factories never set them. Each entry goes to the row with the same
        // index, so a list may be shorter than texts but not longer. With three texts and one
        // color only row 0 is tinted, while four colors would make items.get(3) throw
        // IndexOutOfBoundsException.
        ArrayList<Integer> colors = getArguments().getIntegerArrayList("colors");
        if (colors != null) {
            int i = 0;
            for (Integer c : colors) {
                items.get(i).put("color", c);
                i++;
            }
        }

        ArrayList<Integer> imgs = getArguments().getIntegerArrayList("imgs");
        if (imgs != null) {
            int i = 0;
            for (Integer c : imgs) {
                items.get(i).put("img", c);
                i++;
            }
        }


        ListView listView = (ListView) v.findViewById(R.id.dialog_list);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_NoBg);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.Anim_Bottom_Pop);  //添加动画
        // Dims the screen behind the dialog to half.
        window.setDimAmount(0.5f);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width in pixels with wrap-content height, so the sheet spans the bottom
        // edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    public void setOnListDialogListener(ItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Renders the outer items list by index and holds no data of its own.
     */
    class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return getItemMap(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        public Map<String, Object> getItemMap(int i) {
            return items.get(i);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_list_item, parent, false);
            View img = v.findViewById(R.id.dialog_list_ico);
            TextView tv = (TextView) v.findViewById(R.id.dialog_list_text);
            // The text goes through toString. "color" is applied as a color value, not a resource
            // id, while "img" is a drawable resource id set as the icon's background.
            tv.setText(getItemMap(position).get("text").toString());//set text

            if (getItemMap(position).get("color") != null) {
                tv.setTextColor((Integer) (getItemMap(position).get("color")));//set color
            }
            if (getItemMap(position).get("img") != null) {
                // The icon view is made visible only for rows that carry an image.
                img.setVisibility(View.VISIBLE);//set img
                img.setBackgroundResource((Integer) (getItemMap(position).get("img")));
            }
            return v;
        }
    }

    /**
     * Receives the zero-based position of the tapped row, after dismiss has been requested.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

    }
}
