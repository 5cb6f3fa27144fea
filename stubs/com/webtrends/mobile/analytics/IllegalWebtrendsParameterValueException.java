// Stand-in for the Webtrends mobile SDK's IllegalWebtrendsParameterValueException (not on Maven Central).
package com.webtrends.mobile.analytics;

public class IllegalWebtrendsParameterValueException extends Exception {
}
