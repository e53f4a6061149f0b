// Stand-in for the support library's Fragment; hands on to the platform android.app.Fragment and its manager.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The platform calls the long lifecycle methods; each hands on to the short one that the app's
 * fragments override (their own super calls end in the empty defaults here):
 * onCreate c(Bundle), onCreateView a(LayoutInflater, ViewGroup, Bundle), onViewCreated a(View, Bundle),
 * onStart Ha(), onResume Ga(), onPause Fa(), onStop Ia(), onDestroyView Da(), onDestroy Ba(),
 * onDetach Ea(), onSaveInstanceState e(Bundle), onActivityResult a(int, int, Intent),
 * onRequestPermissionsResult a(int, String[], int[]), onPictureInPictureModeChanged l(boolean).
 * Accessors: P() activity, U() arguments, m(Bundle) set arguments, aa() fragment manager,
 * V() child fragment manager, ga() resources, c(int) string, ma() tag, oa() view, ra() isAdded,
 * wa() isStateSaved, za() isVisible, na()/w(boolean) user-visible hint, h(String) permission
 * rationale, a(String[], int) request permissions, a(Intent, int) start for a result,
 * u(boolean) cancelable (used when the fragment shows as a dialog, see DialogFragment).
 */
public class Fragment extends android.app.Fragment {
    boolean cancelable = true;

    @Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); c(savedInstanceState); }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return a(inflater, container, savedInstanceState); }
    @Override public void onViewCreated(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); a(view, savedInstanceState); }
    @Override public void onStart() { super.onStart(); Ha(); }
    @Override public void onResume() { super.onResume(); Ga(); }
    @Override public void onPause() { super.onPause(); Fa(); }
    @Override public void onStop() { super.onStop(); Ia(); }
    @Override public void onDestroyView() { super.onDestroyView(); Da(); }
    @Override public void onDestroy() { super.onDestroy(); Ba(); }
    @Override public void onDetach() { super.onDetach(); Ea(); }
    @Override public void onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState); e(outState); }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { a(requestCode, resultCode, data); }
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { a(requestCode, permissions, grantResults); }
    @Override public void onPictureInPictureModeChanged(boolean inPictureInPicture) { super.onPictureInPictureModeChanged(inPictureInPicture); l(inPictureInPicture); }

    public void c(Bundle savedInstanceState) {}
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void a(View view, Bundle savedInstanceState) {}
    public void Ha() {}
    public void Ga() {}
    public void Fa() {}
    public void Ia() {}
    public void Da() {}
    public void Ba() {}
    public void Ea() {}
    public void e(Bundle outState) {}
    public void a(int requestCode, int resultCode, Intent data) {}
    public void a(int requestCode, String[] permissions, int[] grantResults) {}
    public void l(boolean inPictureInPicture) {}

    public FragmentActivity P() { return (FragmentActivity) getActivity(); }
    public Bundle U() { return getArguments(); }
    public void m(Bundle args) { setArguments(args); }
    public t aa() { return getFragmentManager() == null ? null : new t(getFragmentManager()); }
    public t V() { return new t(getChildFragmentManager()); }
    public Resources ga() { return getResources(); }
    public String c(int resId) { return getString(resId); }
    public String ma() { return getTag(); }
    public View oa() { return getView(); }
    public boolean ra() { return isAdded(); }
    public boolean wa() { return isStateSaved(); }
    public boolean za() { return isVisible(); }
    public boolean na() { return getUserVisibleHint(); }
    public void w(boolean visible) { setUserVisibleHint(visible); }
    public void u(boolean cancelable) { this.cancelable = cancelable; }
    public boolean h(String permission) { return shouldShowRequestPermissionRationale(permission); }
    public void a(String[] permissions, int requestCode) { requestPermissions(permissions, requestCode); }
    public void a(Intent intent, int requestCode) { startActivityForResult(intent, requestCode); }
}
