/*
 * Declares CXmlParse, a class with no members or behaviour.
 */
package com.brilenor.xml

class CXmlParse
