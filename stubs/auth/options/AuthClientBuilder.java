// Stands in for the sign-in API's client builder (the Auth API's AbstractClientBuilder subclass,
// part of the sign-in library that is not rebuilt here). AuthScopes only creates it.
package auth.options;

public final class AuthClientBuilder {
}
