// Stand-in for the cwac EndlessAdapter library: wraps a ListAdapter and, while more may come, ends it with a pending row that loads the next page.
package com.commonsware.cwac.endless;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public abstract class EndlessAdapter extends BaseAdapter {

    private final ListAdapter wrapped;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean keepOnAppending = true;
    private boolean loading = false;

    public EndlessAdapter(ListAdapter wrapped) {
        this.wrapped = wrapped;
    }

    protected abstract View getPendingView(ViewGroup parent);

    protected abstract boolean cacheInBackground() throws Exception;

    protected abstract void appendCachedData();

    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + (keepOnAppending ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < wrapped.getCount() ? wrapped.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < wrapped.getCount() ? wrapped.getItemViewType(position) : wrapped.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < wrapped.getCount()) return wrapped.getView(position, convertView, parent);
        if (!loading) {
            loading = true;
            new Thread(new Runnable() {
                public void run() {
                    boolean more;
                    try {
                        more = cacheInBackground();
                    } catch (Exception e) {
                        more = false;
                    }
                    final boolean keep = more;
                    handler.post(new Runnable() {
                        public void run() {
                            appendCachedData();
                            keepOnAppending = keep;
                            loading = false;
                            notifyDataSetChanged();
                        }
                    });
                }
            }).start();
        }
        return getPendingView(parent);
    }
}
