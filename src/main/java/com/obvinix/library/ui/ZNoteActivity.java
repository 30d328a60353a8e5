/*
 * A crash-log viewer that also switches the server host. Log files from the crash directory are
 * sorted oldest first and paged one at a time by a 1-based index, starting with the newest; the
 * pre and next buttons step the index and copy-to-clipboard uses the shown text. The title bar
 * action offers fixed hosts, the last typed host, or manual input; the chosen host is stored, all
 * activities are finished and the process exits.
 */
package com.obvinix.library.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.AppContext;
import com.obvinix.library.R;
import com.obvinix.library.R2;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.FileIo;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.util.ClipboardHelper;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.views.DiyStyleTextView;
import com.obvinix.library.widget.bar.TitleBar;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class ZNoteActivity extends BaseActivity {
    @BindView(R2.id.btn_pre)
    Button btn_pre;
    @BindView(R2.id.titlebar)
    TitleBar titleBar;
    @BindView(R2.id.tv_note)
    DiyStyleTextView tvNote;

    /**
     * Ascending by modification time, so index n shows crashFiles[n - 1] and index crashCount is
     * the newest.
     */
    File[] crashFiles;
    int crashCount;
    int currentIndex;
    public static final String KEY_DEBUG_HOST = "KEY_DEBUG_HOST";

    private static final String LAST_HOST_KEY = "KEY_LAST_HOST";

    @Override
    protected Object getLayout() {
        return R.layout.activity_znote;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            // A missing or unreadable directory leaves crashCount at 0, and initEvent then shows
            // the no-log message.
            crashFiles = orderByDate(AppContext.crashPath);
            if (crashFiles != null)
                crashCount = crashFiles.length;
        } catch (Exception e) {
            ToastUtils.showLong("读取日记出错");
        }
    }

    @Override
    public void initViews() {
        setLightStatusBar();
        titleBar.setRightAction("切环境", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth entry is the last host typed by hand, falling back to a default; the
                // last entry opens manual input.
                final String[] hosts = new String[]{
                        "http://app.example",
                        "http://203.0.113.10:7777",
                        "http://192.168.0.209:7777",
                        SpManager.get(LAST_HOST_KEY, "http://203.0.113.87:7777"), "手动输入"};
                new AlertDialog.Builder(ZNoteActivity.this).setItems(hosts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With five entries, which == 4 is the manual-input item; any other index
                        // applies that host string.
                        if (which == hosts.length - 1) {
                            showHostInput();
                        } else
                            applyHost(hosts[which]);
                    }
                }).show();
            }
        });
    }

    @Override
    public void initEvent() {
        showCrashLog(crashCount);
    }

    private void showHostInput() {
        final EditText input = new EditText(ZNoteActivity.this);
        // Pre-filled with a prefix so only the rest of the address has to be typed.
        input.setText("http://192.168.0.");
        new AlertDialog.Builder(ZNoteActivity.this)
                .setView(input)
                .setTitle("HOST地址")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyHost(input.getText().toString());
                        // Saved as the last host too, so it appears as the fourth list entry next
                        // time; this runs before the delayed exit.
                        SpManager.put(LAST_HOST_KEY, input.getText().toString());
                    }
                })
                .create()
                .show();
    }

    private void applyHost(final String host) {
        SpManager.put(KEY_DEBUG_HOST, host);
        ActivityStack.finishAll();
        ToastUtils.showLong("切换host完成,请重新打开应用");
        // Exiting after 1234 ms rather than at once gives the toast time to show; the stored host
        // is read on the next launch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 1234);
    }

    /**
     * Out-of-range indexes only show a toast and leave currentIndex unchanged, so paging stops at
     * both ends.
     */
    void showCrashLog(int index) {
        if (crashCount == 0) {
            ToastUtils.showLong("没有崩溃日记");
            return;
        }
        // Example: with 3 logs at index 3, pre asks for 4, which is above the count and shown as
        // the newest.
        if (index > crashCount) {
            ToastUtils.showLong("最新的日记");
            return;
        }
        if (index < 1) {
            ToastUtils.showLong("最后的日记");
            return;
        }
        File file = crashFiles[index - 1];
        titleBar.setTitle("崩溃日记 " + index + "/" + crashCount);
        // Lines containing the package name are drawn in red; the regex matches from it up to the
        // next newline.
        tvNote.highlight(FileIo.readTextFile(file), getPackageName() +
                ".+?\\n", Color.RED);
        currentIndex = index;
    }

    @OnClick({R2.id.btn_pre, R2.id.btn_next})
    public void onClick(View v) {
        int id = v.getId();
        // pre moves up the index toward newer logs, next moves down toward older ones.
        if (id == R.id.btn_pre) {
            showCrashLog(currentIndex + 1);
        } else if (id == R.id.btn_next) {
            showCrashLog(currentIndex - 1);
        }
    }

    /**
     * Returns null when the path is not a readable directory; otherwise the same array, sorted in
     * place.
     */
    public File[] orderByDate(String filepath) {
        File file = new File(filepath);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareLastModified((File) o1, (File) o2);
            }

            public boolean equals(Object obj) {
                return true;
            }

            // Reduced to -1, 0 or 1 from the sign of the difference rather than casting the long
            // difference to int.
            int compareLastModified(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return (files);
    }

    @OnClick(R2.id.send)
    public void onViewClicked() {
        ClipboardHelper clipboardHelper = new ClipboardHelper(this);
        if (clipboardHelper.copyText("崩溃日记", tvNote.getText().toString(), ClipboardHelper.FLAG_DEFAULT, null))
            ToastUtils.showLong("已复制");
    }
}
