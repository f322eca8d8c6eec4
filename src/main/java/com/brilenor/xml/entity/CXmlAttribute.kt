/*
 * Abstract map from attribute names to values, holding one node's attributes.
 */
package com.brilenor.xml.entity

abstract class CXmlAttribute : HashMap<String, Any>() {}
