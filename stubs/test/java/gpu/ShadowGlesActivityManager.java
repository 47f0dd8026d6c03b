// Stand-in for the device's GPU under Robolectric: the device reports OpenGL ES 2.0
// (Robolectric's own ActivityManager reports no OpenGL ES version at all).
package gpu;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowGlesActivityManager extends ShadowActivityManager {

	@Implementation
	@Override
	protected ConfigurationInfo getDeviceConfigurationInfo() {
		ConfigurationInfo info = super.getDeviceConfigurationInfo();
		if (info.reqGlEsVersion == ConfigurationInfo.GL_ES_VERSION_UNDEFINED) {
			info.reqGlEsVersion = 0x20000;
		}
		return info;
	}
}
