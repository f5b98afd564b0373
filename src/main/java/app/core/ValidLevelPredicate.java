/*
 * Singleton verifier accepting exactly 0 through 3; negatives and values above 3 fail.
 */
package app.core;

public final class ValidLevelPredicate implements ValueVerifier {
  public static final ValidLevelPredicate instance = new ValidLevelPredicate();

  @Override
  public final boolean isValid(int logLevel) {
    return (logLevel == 0 || logLevel == 1 || logLevel == 2 || logLevel == 3);
  }
}
