/*
 * Splits the text between a tag name and its '>' into attributes, one per nextAttri call. Quotes
 * toggle STRING mode so that spaces, '=' and line breaks inside values are handled apart, and
 * xmlLine only labels errors. A call that returns an all-empty Attr means the input is used up.
 */
package com.brilenor.xml.parse

class CXmlAttriReader(private val attriValue : String,private val xmlLine : Int) : CXmlAttributeBaseReader(attriValue)
{

    override fun nextChar(): Char {
        val c = super.nextChar()
        if(c == '"'&& mode == MODE.DEF)
            mode = MODE.STRING
        else if(c == '"' && mode == MODE.STRING)
                mode = MODE.DEF
        return c
    }

    override fun nextAttri(): Attr {
        val attr = Attr()
        while (true)
        {
            val c = nextChar()
            if(c == '\uFFFF')
                break
            // Outside quotes the first '=' after a name locks the name; a second '=', or one with
            // no name before it, throws.
            if(c == '=')
            {
                if(mode == MODE.STRING)
                {
                    attr.value.append("=")
                    continue
                }
                if(attr.name.isNotEmpty())
                {
                    if(attr.eq.isNotEmpty())
                        throw Exception("Structure of the error \"=\" already existed. at line : $xmlLine")
                    attr.eq.append("=")
                    attr.lockName = true
                }else
                    throw Exception("attr has no name at line : $xmlLine")
            }
            else if(c in arrayOf(' ','\t'))
            {
                if(mode == MODE.STRING) {
                    attr.value.append(c)
                }
                else {
                    // An unquoted space after a value ends this attribute; after a name it locks
                    // the name, so "a =" still parses.
                    if (attr.value.isNotEmpty()) {
                        //已经读取value
                        break
                    }
                    if (attr.name.isNotEmpty())
                        attr.lockName = true
                }
            }
            else  if(c in arrayOf('\r','\n'))
            {
                if(skipLineBreak(attr))
                    continue
                else
                    break
            }
            else
            {
                // A character after a locked name but before any '=' throws, as in "a b"; an
                // opening quote passes because nextChar has already set STRING.
                if(attr.eq.isEmpty() && attr.lockName && mode != MODE.STRING )
                    throw Exception("Structure of the error. There is no value . at line :" +
                            xmlLine +" .at name " + attr.name)
                if(!attr.lockName)
                    attr.name.append(c)
                else
                    attr.value.append(c)
            }
        }
        // Here mode can only be STRING, which means a quote was left open.
        if(mode != MODE.DEF) {
            throw Exception("Abnormal end at line : " + xmlLine)
        }
        else
            return attr
    }

    /**
     * Line breaks are skipped before a value and end the attribute after one; inside quotes they
     * throw.
     */
    private fun skipLineBreak(attr : Attr) : Boolean
    {
        if(mode == MODE.STRING)
            throw Exception("Structure of the error at line : $xmlLine")
        if(attr.value.isNotEmpty())
            return false
        return true
    }
}
