// Stand-in for Qt's runtime activity (Qt 5 for Android), which no registry here serves.
// It loads no Qt libraries and runs no Qt side: it is a plain Activity, so that the app's
// activity that extends it can start, and its public methods can be called from outside.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

public class QtActivity extends Activity {
}
