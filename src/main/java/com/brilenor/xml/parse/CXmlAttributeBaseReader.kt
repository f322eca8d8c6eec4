/*
 * Base for attribute readers; Attr collects one attribute's name, '=' and value text.
 */
package com.brilenor.xml.parse

abstract class CXmlAttributeBaseReader(value : String) : CStringBaseReader(value) {
    abstract fun nextAttri(): Attr

    class Attr() {
        var name = StringBuffer()
        var eq = StringBuffer()
        var value = StringBuffer()
        /**
         * Once true, further characters go to value instead of name.
         */
        var lockName = false
        fun isLegal(): Boolean {
            return name.isNotEmpty() && eq.isNotEmpty() && value.isNotEmpty()
        }

        override fun toString(): String {
            return name.toString() + eq.toString() + value.toString()
        }

        /**
         * A partly filled Attr is neither legal nor empty.
         */
        fun isEmpty(): Boolean =
            name.isEmpty() && eq.isEmpty() && value.isEmpty()
    }
}
