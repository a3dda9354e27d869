/*
 * Supplies one process-wide, lazily built list of the camera's built-in filter choices, each
 * pairing a display label and a FilterType with a drawable icon. getInstance creates the single
 * manager on its first call. getFilters fills the list on its first call and then returns that
 * same list object every time, so a change one caller makes to it is seen by every later caller.
 */
package com.drarario.daily.logic.camera;

import com.drarario.daily.R;
import com.drarario.daily.logic.camera.filter.FilterConfig;
import com.drarario.daily.logic.camera.util.GPUImageFilterTools.FilterType;

import java.util.ArrayList;
import java.util.List;

public class FilterManager {
    private static FilterManager instance = null;
    private List<FilterConfig> filters = null;

    private FilterManager() {
    }

    /**
     * The unlocked null check skips synchronization once the instance exists, while the second
     * check inside the lock stops two threads that both saw null from each creating a manager.
     */
    public static FilterManager getInstance() {
        if (instance == null) {
            synchronized (FilterManager.class) {
                if (instance == null) {
                    instance = new FilterManager();
                }
            }
        }
        return instance;
    }

    public List<FilterConfig> getFilters() {
        if (filters == null) {
            filters = new ArrayList<FilterConfig>();
            // Entries are appended in the order callers receive them, so the unfiltered NORMAL
            // entry sits at index 0 and the list holds eleven entries.
            List<FilterConfig> builtin = new ArrayList<FilterConfig>();

            builtin.add(new FilterConfig("原始", FilterType.NORMAL, 0, R.drawable.ic_filter_normal));
            builtin.add(new FilterConfig("日漫", FilterType.FS_RIMAN, 0, R.drawable.ic_filter_riman));

            builtin.add(new FilterConfig("海贼", FilterType.FS_F1_HAIZEI, 0, R.drawable.ic_filter_lookup_f1_haizei));
            builtin.add(new FilterConfig("死神", FilterType.FS_F2_SISHEN, 0, R.drawable.ic_filter_lookup_f2_sishen));

            builtin.add(new FilterConfig("银魂", FilterType.FS_YINHUN, 0, R.drawable.ic_filter_yinhun));
            builtin.add(new FilterConfig("FATE!", FilterType.FS_F7_FATE, 0, R.drawable.ic_filter_lookup_f7_fate));
            builtin.add(new FilterConfig("娜美", FilterType.FS_F3_NAMEI, 0, R.drawable.ic_filter_lookup_f3_namei));
            builtin.add(new FilterConfig("LoveLive", FilterType.FS_F6_LL, 0, R.drawable.ic_filter_lookup_f6_ll));
            builtin.add(new FilterConfig("凌波", FilterType.FS_F4_LINGBO, 0, R.drawable.ic_filter_lookup_f4_lingbo));
            builtin.add(new FilterConfig("初音", FilterType.FS_F5_CHUYIN, 0, R.drawable.ic_filter_lookup_f5_chuyin));
            builtin.add(new FilterConfig("宫崎骏", FilterType.FS_XHC, 0, R.drawable.ic_filter_xhc));

            filters.addAll(builtin);
        }
        return filters;
    }
}
