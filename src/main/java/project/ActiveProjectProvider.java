/*
 * Resolves the active project by reading its id from shared preferences and returning the
 * SessionSettings entry with an equal projectId. Three cases end in
 * NoCurrentActiveProjectException: a missing id, no matching entry, or an InternalErrorException
 * from getProjects, which is thrown when the list was never set.
 */
package project;

import android.content.Context;
import android.util.Log;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCurrentActiveProjectException;

import java.util.LinkedList;

public final class ActiveProjectProvider {

   public final Context context;
   public final SessionSettings projectProvider;

   public ActiveProjectProvider(Context context,
         SessionSettings singletonProjectProvider) {
      this.context = context;
      this.projectProvider = singletonProjectProvider;
   }

   public AppSettings getActiveProject() throws NoCurrentActiveProjectException {
      final var common =
            context.getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME",
               0);

      final var activeProjectId = common.getString("KEY_PREFERENCES_ACTIVE_PROJECT_ID",
         null);
      if (activeProjectId == null) {
         throw new NoCurrentActiveProjectException("No active project");
      }
      try {
         // The cast relies on the list holding AppSettings elements. The first entry with an equal
         // projectId is returned.
         for (final AppSettings project : (LinkedList<AppSettings>) projectProvider.getProjects()) {
            if (project.projectId.equals(activeProjectId)) {
               return project;
            }
         }
         throw new NoCurrentActiveProjectException("No active project");
      } catch (final InternalErrorException e) {
         // The cause is logged before it is wrapped, so it is kept both in the log and as the
         // thrown exception's cause.
         Log.e("a", "Error while accessing the current active project", e);
         throw new NoCurrentActiveProjectException(e);
      }
   }
}
