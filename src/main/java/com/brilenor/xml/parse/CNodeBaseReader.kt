/*
 * Base for readers that pull one node's name, attributes and value from a string; type records
 * whether the start tag has a body and is set by the subclass while it reads the tag.
 */
package com.brilenor.xml.parse

import com.brilenor.xml.entity.CXmlAttribute

abstract class CNodeBaseReader(value : String) : CStringBaseReader(value){

    protected var type : TYPE = TYPE.HVALUE

    abstract fun getNodeName() : String

    abstract fun getNodeAttribute() : CXmlAttribute

    abstract fun getNodeValue() : String

    /**
     * Reads up to a space, newline, carriage return or end of input, consuming but not returning
     * the separator (tabs do not split); a word "<!--" sets COMMAND mode and "-->" ends only
     * COMMAND mode, and at end of input the word may be empty.
     */
    fun nextWord(): String {
        val word = StringBuffer()
        while (true) {
            val c = nextChar()
            if (isSplit(c) || c == '\uFFFF') {
                if(word.toString() == "<!--")
                    mode = MODE.COMMAND
                else if(word.toString() == "-->")
                    if(mode == MODE.COMMAND)
                        mode = MODE.DEF
                return word.toString()
            }
            else {
                word.append(c)
            }
        }
    }

    //NHAVLUE:不存在值或子节点 HVALUE:存在生此节点
    enum class TYPE{HVALUE,NHAVLUE}
}
