// Stands in for the sign-in API's client options (the options object its client builder is given;
// the sign-in library is not rebuilt here). ClientBuilder only casts to it.
package auth.options;

public final class ClientOptions {
}
