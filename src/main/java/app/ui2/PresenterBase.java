package app.ui2;

import java.lang.ref.WeakReference;

    /**
     * Holds its view only through a weak reference, so the presenter never keeps a destroyed view
     * alive.
     */
    public abstract class PresenterBase<V> {

        public WeakReference<V> viewRef;

        /**
         * Attaches a view to this presenter.
         *
         * @param view view to which this presenter is to be attached.
         */
        public void attach(V view) {
            this.viewRef = new WeakReference<>(view);
        }

        public final boolean isAttached() {
            // True once attach has run, even if the view has since been garbage collected.
            return viewRef != null;
        }

        /**
         * Detaches the view.
         */
        public void detach() {
            viewRef = null;
        }

        /**
         * Null when detached or when the view has been collected; callers must check the result.
         */
        final public V getView2() {
            if(viewRef == null) {
                return null;
            }
            return viewRef.get();
        }

        public final V getView() {
            return getView2();
        }
    }
