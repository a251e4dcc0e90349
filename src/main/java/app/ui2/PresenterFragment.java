/*
 * Applies PresenterDialogFragment's presenter lifecycle on top of BaseFragment: attach on resume,
 * detach on pause and drop on destroy, with these callbacks made final.
 */
package app.ui2;

public class PresenterFragment<Presenter extends PresenterBase> extends BaseFragment {

    public Presenter presenter;

    @Override
    final public void onDestroy() {
        presenter = null;
        super.onDestroy();
    }

    @Override
    final public void onPause() {
        if(presenter != null) {
            presenter.detach();
        }
        super.onPause();
    }

    @Override
    final public void onResume() {
        super.onResume();
        if(presenter != null) {
            presenter.attach(this);
        }
    }
}
