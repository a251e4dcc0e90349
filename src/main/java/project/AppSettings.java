package project;

import config.ServerConfig;

/**
 * Identity is the project id alone. Two settings with the same id but different names or URLs are
 * equal and hash alike.
 */
public final class AppSettings {

   public final String projectId;
   public final String name;
   public final String description;
   public final String baseUrl;
   public final String dateUpdate;
   /**
    * Sent as the apikey header of the project's API calls.
    */
   public String apiKey;

   /**
    * projectLogo and apiKey are the mutable fields and take no part in equality.
    */
   public ServerConfig projectLogo;

   public AppSettings(final String projectId, final String name,
         final String description, final String baseUrl,
         final String dateUpdate) {

      this.projectId = projectId;
      this.name = name;
      this.description = description;
      this.baseUrl = baseUrl;
      this.dateUpdate = dateUpdate;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }
      AppSettings that = (AppSettings) obj;
      // projectId must be non-null, or equals and hashCode throw.
      return this.projectId.equals(that.projectId);
   }

   /**
    * Note : {@link #equals(Object)} is implemented in term of
    * {@link AppSettings#projectId} only.
    */
   @Override
   public int hashCode() {
      return this.projectId.hashCode();
   }
}
