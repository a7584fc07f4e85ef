/* Stand-in for the ad-services measurement WebSourceRegistrationRequest (a library internal that the shrinker merged into the app under this name). */
package app.adservices;

public class WebSourceRegistrationRequest {
}
