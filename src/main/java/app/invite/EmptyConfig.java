/*
 * Has no fields or methods, so an instance carries no data.
 */
package app.invite;

public class EmptyConfig {


}
