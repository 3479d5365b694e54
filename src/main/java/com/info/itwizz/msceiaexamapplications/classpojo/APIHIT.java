/*
 * Empty public class with no fields or methods.
 */
package com.info.itwizz.msceiaexamapplications.classpojo;

public class APIHIT {
}
