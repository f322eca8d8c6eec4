/*
 * Reads one element from a string: the constructor takes the tag name, getNodeAttribute reads the
 * rest of the start tag, and getNodeValue reads the text up to the matching end tag. All three
 * share the inherited cursor and mode and store their results in one CXmlNode. getNodeValue relies
 * on the type that getNodeAttribute sets, and each step starts where the last one stopped.
 */
package com.brilenor.xml.parse

import com.brilenor.xml.entity.CXmlAttribute
import com.brilenor.xml.entity.CXmlNode

class CNodeReader(string: String) : CNodeBaseReader(string) {

    private val cxmlnode = CXmlNode()

    init {
        getNodeName()
    }

    /**
     * Only the first call reads input; later calls return the stored name. The name follows '<' and
     * ends before whitespace, '>' or '/', which stay for getNodeAttribute: "<item>" gives "item".
     */
    override fun getNodeName(): String {
        // An empty name means nothing was read yet; leading whitespace, a lone "<" or a first
        // character other than '<' makes the constructor throw.
        if (cxmlnode.getNodeName() == null || cxmlnode.getNodeName() == "") {
            val word = StringBuffer()
            while (!next().isWhitespace() && next() !in "/>\uFFFF")
                word.append(nextChar())
            val r = word.toString()
            if (r.length >= 2) {
                if (r[0] == '<') {
                    cxmlnode.setNodeName(r.substring(1..r.length - 1))
                } else {
                    throw Exception("No xml node. at fisrt " + r[0])
                }
            }
            else
                throw Exception("No xml node")
        }
        return cxmlnode.getNodeName() ?: ""

    }

    /**
     * Quotes toggle between DEF and STRING so a '>' inside a quoted value does not end the tag; in
     * COMMAND mode quotes change nothing.
     */
    override fun nextChar(): Char {
        val c = super.nextChar()
        if( c== '"' && mode == MODE.DEF)
                mode = MODE.STRING
        else if((c == '"' && mode == MODE.STRING))
            mode = MODE.DEF
        return c
    }

    override fun getNodeAttribute(): CXmlAttribute {
        var xmlAttributes: CXmlAttribute = cxmlnode.getAttribute()!!
        // A non-empty map means the attributes were already read, so it is returned without
        // reading more input.
        if (xmlAttributes.iterator().hasNext()) {
            return cxmlnode.getAttribute()!!
        }
        val r = StringBuffer()
        if(cxmlnode.getNodeName() == "" || cxmlnode.getNodeName() == null)
            throw Exception("not found nodeName")
        while (true) {
            val c = nextChar()
            if((mode != MODE.COMMAND && mode != MODE.STRING))
            {
                // For "/>" only the '/' is consumed, leaving '>' unread, and type becomes NHAVLUE.
                if((c == '/' &&this.next() == '>'))
                {
                    type = TYPE.NHAVLUE
                    break
                }
                else if(c == '>')
                {
                    type = TYPE.HVALUE
                    break
                }
            }
            // At end of input the loop stops with type unchanged.
            if (c == '\uFFFF')
                break
            r.append(c)
        }
        val attrs = r.toString()
        // For the text a="1" the attribute a gets a StringBuffer holding "1" with its quotes; a
        // partly read attribute that is neither legal nor empty throws below.
        val attrReader = CXmlAttriReader(attrs, this.lineNum)
        var attr: CXmlAttributeBaseReader.Attr = attrReader.nextAttri()
        while (attr.isLegal()) {
            cxmlnode.putAttr(attr.name.toString(), attr.value)
            attr = attrReader.nextAttri()
        }
        if (attr.isEmpty()) {
            xmlAttributes = cxmlnode.getAttribute()!!
        } else {
            throw Exception("attr error at line : $lineNum , at node :\"" + getNodeName() + '"')
        }
        return xmlAttributes
    }

    /**
     * Called after getNodeAttribute: reads the text after the start tag up to its closing tag.
     */
    override fun getNodeValue(): String {
        if(type == TYPE.NHAVLUE)
            return ""
        val end = "</" + getNodeName() + ">"
        val r = StringBuffer()
        // Stops at the first "</name>", so for "x</item>" the value is "x"; any nested tags stay
        // in the value as raw text.
        while (!r.endsWith(end)) {
            val c = nextChar()
            if (c == '\uFFFF')
                throw Exception("not found $end at line : $lineNum")
            r.append(c)
        }
        cxmlnode.setNodeValue(r.substring(0, r.length - end.length))
        return cxmlnode.getValue() ?: ""
    }
}
