// Stand-in for the result of a Firebase Auth sign-in (not served from Maven Central); the signed-in
// user is read from FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

public class AuthResult {
}
