/*
 * Shows app information: the back button closes the screen, and the software version text is
 * filled from the app's own package info.
 */
package com.galrorio.babybracelet;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class SystemInfoActivity extends Activity {
    private TextView systemModelTv;
    private TextView softwareVersionTv;
    private TextView hardwareVersionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_info);

        systemModelTv=findViewById(R.id.system_device_model_tv);
        softwareVersionTv=findViewById(R.id.system_software_version_tv);
        hardwareVersionTv=findViewById(R.id.system_hardware_version_tv);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        softwareVersionTv.setText(getVersion());

    }

    /**
     * Looks up this app's PackageInfo by its own package name with no extra flags and returns its
     * versionName. If the lookup throws, the trace is printed and an empty string is returned,
     * leaving the text view blank.
     */
    public String getVersion() {
        String versionName="";

        try {
            PackageManager pm = this.getPackageManager();
            //1、获取当前应用的包管理器对象
            //2、去包管理器中查询对应包名清单文件
            PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }
}
