package com.brilenor.xml.parse

abstract class CStringBaseReader(private val value : String)
{
    private var index = 0
    protected var lineNum = 1

    protected var mode : MODE = MODE.DEF

    // '\uFFFF' marks the end of input
    open fun nextChar() : Char
    {
        if(index >= value.length) {
            return '\uFFFF'
        }
        index++
        val c = value[index-1]
        if(c == '\n')
            lineNum++
        return c
    }

    fun next() : Char
    {
        if(index >= value.length) {
            return '\uFFFF'
        }
        return value[index]
    }

    /**
     * Rewinds only the index; lineNum and mode keep their values.
     */
    fun resetIndex() : Unit
    {
        index = 0
    }

    fun isSplit(c: Char): Boolean {
        val split = arrayOf<Char>(' ', '\n', '\r')
        return split.contains(c)
    }

    //STRING：处于需要保护的字符串 DEF：默认
    enum class MODE{STRING,COMMAND,DEF}
}
