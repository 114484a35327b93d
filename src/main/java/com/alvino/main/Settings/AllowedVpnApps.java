/*
 * Lets the user choose which installed apps go around the VPN or through it. onCreate sets the
 * mode switch and its caption from AppPrefs.isAllowSelected, then starts LoadAppsTask on the
 * thread pool. The task's background step collects every app that requests INTERNET. Its UI step
 * wraps that list in an AppListAdapter and hides the loading overlay. Each row's checkbox reflects
 * AppPrefs.getAllowed, matched by package name. The static accessors read and write appList and
 * appAdapter, and LoadAppsTask goes through them.
 */
package com.alvino.main.Settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.servers.AppPrefs;
import app.settings.AllowedAppsToggleListener;
import app.settings.AppCheckListener;
import app.settings.AppNameComparator;
import app.settings.AppRowClickListener;
import app.settings.FinishAllowedAppsListener;
import app.settings.RefreshAppsListener;
import app.settings.RowClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.alvino.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AllowedVpnApps extends AppCompatActivity {

    public android.widget.RelativeLayout loadingOverlay;
    public ImageView backButton;
    public ListView appListView;
    public Button clearListButton;
    public List<AppInfo> appList;
    public AppListAdapter appAdapter;
    public TextView statusText;
    public SwitchCompat bypassSwitch;

    /**
     * Picks the same two captions as onCreate from the stored mode.
     */
    public static void updateStatusText(AllowedVpnApps allowedVpnApps, TextView textView) {
        if (AppPrefs.isAllowSelected(allowedVpnApps.getApplicationContext())) {
            textView.setText("Selected apps will bypass VPN");
        } else {
            textView.setText("Only selected apps will use VPN");
        }
    }

    // installed apps that request INTERNET, sorted
    public static List loadInstalledApps(AllowedVpnApps allowedVpnApps) {
        // Each package's label and icon are loaded before the permission test, so apps that get
        // dropped still cost a load.
        allowedVpnApps.getPackageManager();
        List arrayList = new ArrayList();
        // GET_PERMISSIONS is what fills requestedPermissions; without it that field is null and
        // every app would be skipped.
        List installedPackages = allowedVpnApps.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo packageInfo = (PackageInfo) installedPackages.get(i);
            String label = packageInfo.applicationInfo.loadLabel(allowedVpnApps.getPackageManager()).toString();
            Drawable icon = packageInfo.applicationInfo.loadIcon(allowedVpnApps.getPackageManager());
            String packageName = packageInfo.applicationInfo.packageName;
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null && Arrays.asList(permissions).contains("android.permission.INTERNET")) {
                // AppInfo is an inner class, so it needs the activity instance to be created.
                arrayList.add(allowedVpnApps.new AppInfo(label, icon, packageName));
            }
        }
        Collections.sort(arrayList, new AppNameComparator(allowedVpnApps));
        return arrayList;
    }

    public static AppListAdapter getAppAdapter(AllowedVpnApps allowedVpnApps) {
        return allowedVpnApps.appAdapter;
    }

    public static AppListAdapter setAppAdapter(AllowedVpnApps allowedVpnApps, AppListAdapter appListAdapter) {
        allowedVpnApps.appAdapter = appListAdapter;
        return appListAdapter;
    }

    public static List setAppList(AllowedVpnApps allowedVpnApps, List list) {
        allowedVpnApps.appList = list;
        return list;
    }

    public static List getAppList(AllowedVpnApps allowedVpnApps) {
        return allowedVpnApps.appList;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_allowed_vpn_apps);
        this.loadingOverlay = findViewById(R.id.app_list_overlay);
        this.backButton = findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new FinishAllowedAppsListener(this));
        this.clearListButton = findViewById(R.id.clear_list_btn);
        this.clearListButton.setOnClickListener(new RefreshAppsListener(this));
        this.statusText = findViewById(R.id.allowTxt);
        this.bypassSwitch = findViewById(R.id.ad_selected);
        // Both the switch and the caption are set before the listener is attached at the end, so
        // this first setChecked does not fire AllowedAppsToggleListener.
        if (AppPrefs.isAllowSelected(getApplicationContext())) {
            this.bypassSwitch.setChecked(true);
        } else {
            this.bypassSwitch.setChecked(false);
        }
        if (AppPrefs.isAllowSelected(getApplicationContext())) {
            this.statusText.setText("Selected apps will bypass VPN");
        } else {
            this.statusText.setText("Only selected apps will use VPN");
        }
        this.bypassSwitch.setOnCheckedChangeListener(new AllowedAppsToggleListener(this));
        this.appListView = (ListView) findViewById(R.id.list);
        // The constructor ignores its argument; THREAD_POOL_EXECUTOR runs the load apart from the
        // default serial executor.
        new LoadAppsTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Holds one row's data; every icon Drawable stays in memory for the life of the list.
     */
    public class AppInfo {
        public String label;
        public String packageName;
        public Drawable icon;

        public AppInfo(String label, Drawable icon, String packageName) {
            this.label = label;
            this.icon = icon;
            this.packageName = packageName;
        }
    }

    public class AppListAdapter extends BaseAdapter {
        /**
         * Checked state comes from AppPrefs.getAllowed, read again at each bind (every save stores
         * a new set), and is looked up by package name, so it does not depend on list order.
         */
        public HashSet<String> selectedPackages;
        public List<AppInfo> apps;
        public LayoutInflater inflater;
        public Context context;

        public class AppRowHolder {
            public TextView nameView;
            public ImageView iconView;
            public TextView packageView;
            public CheckBox checkBox;
            public LinearLayout rowLayout;
        }

        /**
         * The passed activity supplies the inflater and context; the first getAllowed read uses
         * the enclosing activity.
         */
        public AppListAdapter(AllowedVpnApps allowedVpnApps, List<AppInfo> list) {
            this.inflater = (LayoutInflater) allowedVpnApps.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.apps = list;
            this.context = allowedVpnApps;
            this.selectedPackages = AppPrefs.getAllowed(AllowedVpnApps.this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppRowHolder holder;
            View view;
            // Recycled rows reuse the holder kept in the view's tag and skip the findViewById
            // lookups.
            if (convertView == null) {
                holder = new AppRowHolder();
                view = this.inflater.inflate(R.layout.app_row_item, parent, false);
                holder.nameView = view.findViewById(R.id.list_app_name);
                holder.iconView = view.findViewById(R.id.app_icon);
                holder.packageView = view.findViewById(R.id.app_package);
                holder.checkBox = view.findViewById(R.id.chkbox);
                // A focusable checkbox would take the row's clicks away from the ListView item
                // click listener.
                holder.checkBox.setFocusable(false);
                holder.rowLayout = view.findViewById(R.id.app_row_layout);
                view.setTag(holder);
            } else {
                holder = (AppRowHolder) convertView.getTag();
                view = convertView;
            }
            this.selectedPackages = AppPrefs.getAllowed(this.context);
            if (this.selectedPackages.contains(this.apps.get(position).packageName)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.nameView.setText(this.apps.get(position).label);
            holder.iconView.setImageDrawable(this.apps.get(position).icon);
            holder.packageView.setText(this.apps.get(position).packageName);
            // New listeners are attached on each bind because a recycled holder now shows a
            // different position.
            holder.rowLayout.setOnClickListener(new RowClickListener(this,holder));
            holder.checkBox.setOnClickListener(new AppCheckListener(this, holder, position));
            return view;
        }

        @Override
        public int getCount() {
            return this.apps.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the AppInfo at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        public LoadAppsTask(FinishAllowedAppsListener finishAllowedAppsListener) {
        }

        @Override
        public void onPreExecute() {
            // Shown on the UI thread before the background load begins.
            loadingOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            AllowedVpnApps allowedVpnApps;
            allowedVpnApps = AllowedVpnApps.this;
            // appList is written on the worker thread and read only in onPostExecute, which runs
            // after this step returns.
            AllowedVpnApps.setAppList(allowedVpnApps, AllowedVpnApps.loadInstalledApps(allowedVpnApps));
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            AllowedVpnApps allowedVpnApps;
            allowedVpnApps = AllowedVpnApps.this;
            // Each run builds a new adapter over the freshly loaded list.
            AllowedVpnApps.setAppAdapter(allowedVpnApps, new AppListAdapter(allowedVpnApps, AllowedVpnApps.getAppList(allowedVpnApps)));
            appListView.setAdapter(AllowedVpnApps.getAppAdapter(AllowedVpnApps.this));
            appListView.setOnItemClickListener(new AppRowClickListener(this));
            // The overlay is hidden only after the adapter and click listener are in place.
            loadingOverlay.setVisibility(View.GONE);
        }
    }
}
