/*
 * Stand-in for BaseFragment of the livroandroid helper library, which no registry serves. It
 * holds only what the app's fragments call: background tasks and a simple alert.
 */
package livroandroid.lib.fragment;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class BaseFragment extends Fragment {

    /**
     * Work for startTask: execute runs off the main thread; updateView, or onError if execute
     * threw, then runs on the main thread while the fragment is still added, else onCancelled.
     */
    public interface TaskListener<T> {
        T execute() throws Exception;

        void updateView(T result);

        void onError(Exception e);

        void onCancelled(String key);
    }

    protected <T> void startTask(String key, TaskListener<T> listener) {
        startTask(key, listener, View.NO_ID);
    }

    /**
     * Runs the task in a thread named after the key. The view with progressViewId, if any, shows
     * as busy until the task ends.
     */
    protected <T> void startTask(final String key, final TaskListener<T> listener, int progressViewId) {
        final View progress = getView() != null ? getView().findViewById(progressViewId) : null;
        showProgress(progress, true);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    result = listener.execute();
                } catch (Exception e) {
                    error = e;
                }
                final T finalResult = result;
                final Exception finalError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(progress, false);
                        if (!isAdded()) {
                            listener.onCancelled(key);
                        } else if (finalError != null) {
                            listener.onError(finalError);
                        } else {
                            listener.updateView(finalResult);
                        }
                    }
                });
            }
        }, key).start();
    }

    private static void showProgress(View progress, boolean busy) {
        if (progress instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) progress).setRefreshing(busy);
        } else if (progress != null) {
            progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
    }

    protected void alert(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
