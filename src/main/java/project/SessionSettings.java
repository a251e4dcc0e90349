/*
 * Parses the projects configuration from an XML resource into a list of AppSettings. One
 * pull-parser loop carries per-project state: the latest text, flags for being inside a
 * contentmanagerparameters or options block, and the id, name, description and parameter maps
 * gathered so far. Each closing project tag turns that state into an AppSettings when both name
 * and description were seen, then resets the state for the next project. parseProjects is static
 * and returns a new list; it never assigns the projects field, which getProjects needs to be
 * non-null.
 */
package project;

import android.content.Context;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XML config parser. Determines the configured projects.
 */
public final class SessionSettings {

   /**
    * Must be assigned before getProjects is called; otherwise that call throws.
    */
   public LinkedList projects;

   public static LinkedList parseProjects(final Context context)
         throws IOException, XmlPullParserException {

      final var myProjects = new LinkedList();

      // XML resource holding the projects configuration
      final var xpp =
            context.getResources().getXml(2132213763);
      int eventType = xpp.getEventType();
      Map contentParams = new HashMap<>();
      Map optionParams = new HashMap<>();
      List performanceFeatures = new ArrayList<>();
      String ID = null;
      String projectName = null;
      String projectDescription = null;
      // Holds the text of the latest TEXT event and is not cleared when a tag closes. An empty
      // element therefore closes with the text of an earlier element.
      String value = null;
      String paramName = null;
      boolean insideContentManagerParameters = false;
      boolean insideOptions = false;

      while (eventType != XmlPullParser.END_DOCUMENT) {

         // getName returns null for TEXT and document events, but only the tag branches read
         // paramName.
         paramName = xpp.getName();
         switch (eventType) {
            case XmlPullParser.START_TAG:
               if (paramName.equalsIgnoreCase("contentmanagerparameters")) {
                  insideContentManagerParameters = true;
               } else if (paramName.equalsIgnoreCase("options")) {
                  insideOptions = true;
               } else if (paramName.equalsIgnoreCase("features")) {
                  // Opening a features element clears the old text, so an empty features element
                  // fails the non-empty check below and is not split.
                  value = "";
               }
               break;
            case XmlPullParser.TEXT:
               value = xpp.getText();
               break;
            case XmlPullParser.END_TAG:
               // Inside the block, every closing tag other than the block's own is stored under
               // its tag name with its case kept. Because the map lookups below are
               // case-sensitive, a tag written BaseUrl would not be found as baseurl.
               if (insideContentManagerParameters) {
                  // Stop finding parameters for the current project.
                  if (paramName.equalsIgnoreCase("contentmanagerparameters")) {
                     insideContentManagerParameters = false;
                  } else {// content manager parameter
                     contentParams.put(paramName, value);
                  }
               } else if (insideOptions) {
                  // Stop finding options for the current project.
                  if (paramName.equalsIgnoreCase("options")) {
                     insideOptions = false;
                  } else {// option
                     optionParams.put(paramName, value);
                  }
               } else if (paramName.equalsIgnoreCase("project")) {

                  // A project missing its name or description is dropped without error, though its
                  // state is still reset below. ID may be null here.
                  if (projectName != null && projectDescription != null) {

                     // The system property bob.backend.url, when set, takes the place of every
                     // project's base URL.
                     String baseurl = System.getProperty("bob.backend.url",
                           (String) contentParams.get("baseurl"));
                     String dateUpdate =
                           (String) contentParams.get("date_update");
                     // A missing base URL or update date throws and aborts the whole parse, not
                     // just this project.
                     if (baseurl == null) {
                        throw new IllegalArgumentException(String.join("",
                              "the BASE URL for the project ", projectName,
                              " is null which isn't allowed"));
                     }
                     if (dateUpdate == null) {
                        throw new IllegalArgumentException(String.join("",
                              "the DATE_UPDATE for the project ", projectName,
                              " is null which isn't allowed"));
                     }
                     final var project = new AppSettings(ID, projectName,
                           projectDescription, baseurl, dateUpdate);
                     // apiKey stays null when the block has no apikey entry.
                     project.apiKey = (String) contentParams.get("apikey");
                     myProjects.add(project);

                  }

                  // Clean all the parameters for this project so that we
                  // can
                  // start looking for a next project.
                  contentParams = new HashMap<>();
                  optionParams = new HashMap<>();
                  performanceFeatures = new ArrayList<>();
                  ID = null;
                  projectName = null;
                  projectDescription = null;
               } else if (paramName.equalsIgnoreCase("id")) {
                  // id, name and description are matched only outside the parameter and options
                  // blocks, because those branches are checked first.
                  ID = value;
               } else if (paramName.equalsIgnoreCase("name")) {
                  projectName = value;
               } else if (paramName.equalsIgnoreCase("description")) {
                  projectDescription = value;
               } else if (!paramName.equalsIgnoreCase("logoname")
                     && !paramName
                           .equalsIgnoreCase("contentmanangerclassname")) {
                  // Latitude and longitude text goes through Double.valueOf, which throws on
                  // non-numeric text and ends the parse. Non-empty features text is split on
                  // commas with the whitespace around them dropped, so "a , b,c" becomes [a, b,
                  // c].
                  if (paramName
                     .equalsIgnoreCase("standardlatitude")) {
                     final Double standardLatitude =
                           Double.valueOf(value);
                  } else if (paramName
                     .equalsIgnoreCase("standardlongitude")) {
                     final Double standardLongitude =
                           Double.valueOf(value);
                  } else if (!paramName.equalsIgnoreCase("options")
                        && paramName.equalsIgnoreCase("features")
                        && value != null && !value.isEmpty()) {
                     // Split by ',' and remove whitespace for each feature
                     performanceFeatures =
                           Arrays.asList(value
                              .split("\\s*,\\s*"));
                  }
               }
               break;
         }

         // next throws on malformed XML, and the exception propagates to the caller.
         eventType = xpp.next();
      }

      myProjects.toString();
      return myProjects;
   }

   public LinkedList getProjects() throws InternalErrorException {
      // Throws when projects was never assigned, rather than returning null.
      if (projects == null) {
         throw new InternalErrorException(
               "No projects available. Should never happen");
      } else {
         return projects;
      }
   }
}
