/*
 * Centered popup built from the rate_stars_pop layout that either just closes or sends the user to
 * this app's store listing. The constructor keeps the context as an Activity. onCreate wires both
 * buttons. The rate button first looks for a market handler from the com.android.vending package
 * and launches it explicitly. If none is found, it opens the web listing URL instead.
 */
package com.branelia.phonetracker.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;
import java.util.Objects;

import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

public class RateStarsPop extends CenterPopupView {
    public Activity activity;

    @Override
    public int getImplLayoutId() {
        return R.layout.rate_stars_pop;
    }

    public RateStarsPop(@NonNull Context context) {
        super(context);
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public final void onCreate() {
        // Cancel only calls dismiss(); nothing else happens.
        findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RateStarsPop.this.dismiss();
            }
        });
        findViewById(R.id.rate_stars).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // dismiss() runs before any store launch, so it happens even if no store opens.
                RateStarsPop.this.dismiss();
                Context context = RateStarsPop.this.activity;
                // The app's own package name, so the listing opened is always this app's.
                String packageName = context.getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + packageName));
                PackageManager packageManager = context.getPackageManager();
                boolean opened = false;
                // Lists every activity that can handle the market URI; an empty list goes straight
                // to the web fallback.
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                // Prefer opening the Play Store app directly
                for (ResolveInfo info : list) {
                    // Handlers from any other package are skipped, so only that one store package
                    // is ever targeted.
                    if (!Objects.equals(info.activityInfo.applicationInfo.packageName, "com.android.vending")) {
                        continue;
                    }
                    ActivityInfo activityInfo = info.activityInfo;
                    // Setting an explicit component pins the intent to that store activity instead
                    // of letting the system choose.
                    ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                    // The combined flag value is set before the component and launch.
                    intent.setFlags(270532608);
                    intent.setComponent(name);
                    context.startActivity(intent);
                    opened = true;
                    // Stops at the first match, so the store is launched at most once.
                    break;
                }
                // Taken when no handler came from that package, for example on a device with no
                // such store app.
                if (!opened) {
                    Intent webIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(webIntent);
                }
            }
        });
    }
}
