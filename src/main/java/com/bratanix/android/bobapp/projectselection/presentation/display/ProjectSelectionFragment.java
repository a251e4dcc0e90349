/*
 * Shows a vertical list of projects in a RecyclerView. onCreate takes the session settings and the
 * active project source from the app component to build the presenter and an ItemsAdapter. If no
 * component is available, it shows an error and leaves both null. onViewCreated sets up the list
 * with a linear layout manager and dividers, then attaches the adapter and adds this fragment to
 * the adapter's listeners. onDestroyView removes that entry again, so registration only lasts as
 * long as the view does.
 */
package com.bratanix.android.bobapp.projectselection.presentation.display;

import com.bratanix.android.bobapp.R;
import app.bookingui.ItemsAdapter;
import app.ui2.PresenterFragment;
import app.ui.util.ActivityUtils;
import project.ActiveProjectProvider;
import project.SessionSettings;
import di.AppComponent;
import app.projectselection.ProjectSelectionPresenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.bobapp.common.exceptions.ComponentNotAvailableException;

public class ProjectSelectionFragment extends PresenterFragment<ProjectSelectionPresenter> {
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ItemsAdapter adapter;
    public View progressView;

    @Override
    public boolean shouldShowActionButton() {
        return false;
    }

    public void showError(String message) {
        ActivityUtils.showMessage(getContext(), message);
        // The null checks are needed because showError can run from onCreate, before onViewCreated
        // has bound any views.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppComponent component = getComponent();
            SessionSettings settings = component.sessionSettingsProvider.get();
            ActiveProjectProvider projectSource = component.projectSourceProvider.get();
            presenter = new ProjectSelectionPresenter(projectSource, settings);
            adapter = new ItemsAdapter(1);
        } catch (ComponentNotAvailableException e) {
            // On this path the presenter and adapter stay null; onViewCreated and onDestroyView
            // both check the adapter for that reason.
            showError("No component available when creating AppInitializationFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_selection, container, false);
    }

    @Override
    public void onDestroyView() {
        // The adapter is null here only when onCreate could not get the component.
        if (adapter != null) {
            // This pairs with the add in onViewCreated, so the adapter holds the fragment only
            // while its view exists. It runs before super.onDestroyView.
            adapter.listeners.remove(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressView = view.findViewById(R.id.container_content);
        recyclerView = view.findViewById(R.id.project_selection_list);
        Context context = view.getContext();
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The divider uses the layout manager's orientation, so the lines fall between the
        // vertically stacked rows.
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is created in onCreate; if that failed it is null here and the list is
        // hidden instead.
        if (adapter == null) {
            progressView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // The adapter is attached first, and then the fragment registers as a listener;
        // onDestroyView undoes the registration.
        recyclerView.setAdapter(adapter);
        adapter.listeners.add(this);
    }

}
