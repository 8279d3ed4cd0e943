package kr.co.callalin.android.sns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Static helpers that show Google Play services connection and sign-in errors as dialogs on a
 * given activity.
 */
public class BaseGameUtils {
    /**
     * Creates an alert dialog with the specified message.
     *
     * @param activity the activity in which you would like to show the dialog
     */
    public static Dialog makeSimpleDialog(Activity activity, String text) {
        return (new AlertDialog.Builder(activity)).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }

    /**
     * Creates an alert dialog with the specified title and message.
     *
     * @param activity the activity in which you would like to show the dialog
     */
    public static Dialog makeSimpleDialog(Activity activity, String title, String text) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }

    /**
     * Resolves a connection failure from {@code onConnectionFailed}.
     *
     * @param activity  the activity in which you would like to show GooglePlayServices related Dialogs / Error messages
     * @param client    a GoogleApiClient
     * @param result    the ConnectionResult received by onConnectionFailed
     * @param requestCode The request code to track this request. The response will be
     *                    posted to {@code onActivityResult}.
     * @param resolveErrorMessage The error message to show upon failure when no error dialog is available.
     * @return {@code true} if attempting to resolve the connection failure, {@code false} otherwise.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String resolveErrorMessage) {
        // A resolution means an activity started here can fix the failure; its outcome arrives in
        // onActivityResult with requestCode.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent can no longer be sent, a fresh connect attempt is made
                // instead, and the method still returns false.
                client.connect();
            }
        } else {
            // not resolvable... so show an error message
            int errorCode = result.getErrorCode();
            // The Play services error dialog is used when one exists for this code; otherwise the
            // caller's message is shown as a plain alert.
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, requestCode);
            if (dialog != null) {
                dialog.show();
            } else {
                showAlert(activity, resolveErrorMessage);
            }
        }
        // Only a started resolution returns true; a failed start and a non-resolvable error both
        // end here.
        return false;
    }

    /**
     * Maps an activity result code to a dialog, with errorDefault read as a string resource on the
     * activity. A null activity shows nothing.
     */
    public static void showActivityResultError(Activity context, int requestCode, int actResp, int errorDefault) {
        if (context == null) {
            // Nothing to show the dialog on, so ignore it.
            return;
        }

        Dialog errorDialog;
        // Any other result code falls through to the Play services availability dialog.
        switch (actResp) {
            case NPGoogleGame.CODE_GOOGLEGAME_APP_MISCONFIGURED:
                errorDialog = makeSimpleDialog(context, "[TOY] RESULT_APP_MISCONFIGURED");
                break;
            case NPGoogleGame.CODE_GOOGLEGAME_SIGN_IN_FAILED:
                errorDialog = makeSimpleDialog(context, "[TOY] SIGN_IN_FAILED");
                break;
            case NPGoogleGame.CODE_GOOGLEGAME_LICENSE_FAILED:
                errorDialog = makeSimpleDialog(context, "[TOY] RESULT_LICENSE_FAILED");
                break;
            default:
                // No meaningful Activity response code, so generate default Google
                // Play services dialog
                final int servicesAvailable = GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(context);
                // getErrorDialog can return null when no Play services dialog fits the status, so
                // the fallback text keeps errorDialog non-null for show().
                errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(context, servicesAvailable,
                        requestCode, null);
                if (errorDialog == null) {
                    // get fallback dialog
                    errorDialog = makeSimpleDialog(context,
                            context.getString(errorDefault));
                }
                break;
        }
        errorDialog.show();
    }

    /**
     * Same as the resource-id overload, except errorDefault is used as literal text.
     */
    public static void showActivityResultError(Activity context, int requestCode, int actResp, String errorDefault) {
        if (context == null) {
            // Nothing to show the dialog on, so ignore it.
            return;
        }

        Dialog errorDialog;
        switch (actResp) {
            case NPGoogleGame.CODE_GOOGLEGAME_APP_MISCONFIGURED:
                errorDialog = makeSimpleDialog(context, "[TOY] RESULT_APP_MISCONFIGURED");
                break;
            case NPGoogleGame.CODE_GOOGLEGAME_SIGN_IN_FAILED:
                errorDialog = makeSimpleDialog(context, "[TOY] SIGN_IN_FAILED");
                break;
            case NPGoogleGame.CODE_GOOGLEGAME_LICENSE_FAILED:
                errorDialog = makeSimpleDialog(context, "[TOY] RESULT_LICENSE_FAILED");
                break;
            default:
                // No meaningful Activity response code, so generate default Google
                // Play services dialog
                final int servicesAvailable = GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(context);
                errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(context, servicesAvailable,
                        requestCode, null);
                if (errorDialog == null) {
                    // get fallback dialog
                    errorDialog = makeSimpleDialog(context, errorDefault);
                }
                break;
        }
        errorDialog.show();
    }

    public static void showAlert(Activity activity, String message) {
        (new AlertDialog.Builder(activity)).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).create().show();
    }

    /**
     * Checks whether the sample has been set up correctly.
     */
    public static boolean verifySampleSetup(Activity activity, int... resourceIds) {
        // Every problem found is collected into one alert, and false is returned when any was
        // found.
        boolean shouldWorks = true;

        StringBuilder problems = new StringBuilder();
        problems.append("The following set up problems were found:\n\n");

        // check package name
        String pName = activity.getPackageName();

        if (pName.startsWith("com.google.example.games")) {
            problems.append("- Package name cannot be com.google.*. You need to change the sample's package name to your own package.\n");
            shouldWorks = false;
        }

        // check all ids are modified
        for (int id : resourceIds) {
            String value = activity.getString(id);
            // The check ignores case. One placeholder is enough to report, so the loop stops at
            // the first.
            if (value.toLowerCase().contains("replaceme")) {
                problems.append("- You must replace all placeholder IDs in the ids.xml file by your project's IDs.\n");
                shouldWorks = false;
                break;
            }
        }

        if (!shouldWorks) {
            problems.append("\n\nThese problems may prevent the app from working properly.");
            showAlert(activity, problems.toString());
        }

        return shouldWorks;
    }
}
