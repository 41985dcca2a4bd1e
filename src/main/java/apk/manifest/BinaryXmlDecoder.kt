/*
 * Turns a compiled Android binary XML buffer into indented XML text held in xml. decode wraps the
 * bytes in a stream, writes the XML declaration and hands off to parseChunks. parseChunks reads
 * the optional string pool, resource-ID and namespace chunks in that fixed order, then loops over
 * tag chunks until the end-namespace chunk. Tag chunks resolve their indices through stringPool
 * and use the namespace indices and elementId that readNamespace sets. Output goes through
 * writeStartTag and writeEndTag, which share line and currentParent, so chunks must be handled in
 * stream order.
 */
package apk.manifest

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.FileOutputStream
import java.io.IOException
import xml.node.XmlAttr
import xml.node.XmlElement

class BinaryXmlDecoder {
    /**
     * Indices into stringPool of the namespace prefix and URI; they stay -1 until a namespace
     * chunk is read, and while either is -1 no element gets a namespace.
     */
    private var nsPrefixIndex = -1
    private var nsUriIndex = -1
    /**
     * readNamespace sets this to 0 and each start tag raises it first, so the first tag after a
     * namespace chunk gets id 1 (or 0 if no namespace chunk came).
     */
    private var elementId = -1
    /**
     * Output is only appended to and nothing clears it or stringPool, so a second decode on the
     * same instance adds to the first result.
     */
    val xml = StringBuffer()

    /**
     * The last element started; writeEndTag compares against it to decide whether to self-close.
     */
    private var currentParent: XmlElement ?= null
    private var outputPath: String ?= null
    /**
     * The output line the writer is on, matched against each element's recorded line number to
     * place newlines.
     */
    private var line = 1
    /**
     * Strings in pool order, so a chunk's 32-bit string index is a position in this list.
     */
    private val stringPool = arrayListOf<String>()

    fun decode(bytes: ByteArray) {
        val fileInputStream = ByteArrayInputStream(bytes)
        val bufferedInputStream = BufferedInputStream(fileInputStream)
        // With a null path outputPath stays null, so writeToFile writes nothing and the result is
        // read from xml.
        begin(null)
        parseChunks(bufferedInputStream)
    }

    private fun parseChunks(inputStream: BufferedInputStream) {
        var size: Int
        var data: ByteArray
        // Each chunk starts with a 2-byte type, a 2-byte header size and a 4-byte total size, read
        // little-endian, so bytes 03 00 give type 3, the only document type accepted.
        inputStream.read(typeBuffer)
        if (bytesToInt(typeBuffer) != 3) return

        inputStream.read(shortBuffer)
        inputStream.read(intBuffer)
        inputStream.read(typeBuffer)
        // Type 1 is the string pool; its header size is kept because readStringPool may need it to
        // size the last string.
        if (bytesToInt(typeBuffer) == 1) {
            inputStream.read(shortBuffer)
            val stringPoolHeaderSize = bytesToInt(shortBuffer)

            inputStream.read(intBuffer)
            size = bytesToInt(intBuffer)

            data = chunkBuffer(inputStream, size)
            inputStream.read(data)
            readStringPool(data, stringPoolHeaderSize, size)
            // The next type is read here so the following optional-chunk tests see it; when a
            // chunk is absent the same type falls through to the next test.
            inputStream.read(typeBuffer)
        }

        // Type 384 (bytes 80 01) is the resource-ID table, read and dropped.
        if (bytesToInt(typeBuffer) == 384) {
            inputStream.read(shortBuffer)
            inputStream.read(intBuffer)
            size = bytesToInt(intBuffer)
            data = chunkBuffer(inputStream, size)
            inputStream.read(data)
            skipResourceIds(data)
            inputStream.read(typeBuffer)
        }
        // Type 256 starts the namespace; no type is read at the end of this block, and the read
        // below fetches the next chunk's type.
        if (bytesToInt(typeBuffer) == 256) {
            inputStream.read(shortBuffer)
            inputStream.read(intBuffer)
            size = bytesToInt(intBuffer)
            data = chunkBuffer(inputStream, size)
            inputStream.read(data)
            readNamespace(data)
        }
        // Every type read from here must return both bytes, so a stream that ends before type 257
        // raises an IOException instead of looping.
        if (inputStream.read(typeBuffer) != typeBuffer.size) throw IOException("Truncated binary XML")
        var type = bytesToInt(typeBuffer)
        while (type != 257) {
            inputStream.read(shortBuffer)
            inputStream.read(intBuffer)
            size = bytesToInt(intBuffer)
            data = chunkBuffer(inputStream, size)
            inputStream.read(data)
            // Chunk types other than 258 (start tag) and 259 (end tag) have their body read and
            // ignored, keeping the stream aligned.
            when (type) {
                258 -> readStartTag(data)
                259 -> readEndTag(data)
            }
            if (inputStream.read(typeBuffer) != typeBuffer.size) throw IOException("Truncated binary XML")
            type = bytesToInt(typeBuffer)
        }

        // Type 257 ends the namespace; its body is read and discarded before output is written.
        if (type == 257) {
            inputStream.read(shortBuffer)
            inputStream.read(intBuffer)
            size = bytesToInt(intBuffer)
            data = chunkBuffer(inputStream, size)
            inputStream.read(data)
        }
        writeToFile()
    }

    private fun begin(path: String?) {
        outputPath = path
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
    }

    /**
     * The caller has already taken this chunk's body off the main stream, so reading the 4-byte
     * IDs here changes no state.
     */
    private fun skipResourceIds(data: ByteArray) {
        val inputStream = ByteArrayInputStream(data)
        val resourceIds = ByteArray(4)
        val resourceCount = data.size / 4
        for (i in 0 until resourceCount){
            inputStream.read(resourceIds)
        }
    }

    private fun readNamespace(data: ByteArray) {
        elementId = 0
        val inputStream = ByteArrayInputStream(data)
        val lineNum = ByteArray(4)
        // Body order: line number, a skipped word, then the prefix and URI string indices.
        inputStream.read(lineNum)
        val unknown = ByteArray(4)
        inputStream.read(unknown)
        val nsPrefix = ByteArray(4)
        inputStream.read(nsPrefix)
        nsPrefixIndex = bytesToInt(nsPrefix)
        val nsUri = ByteArray(4)
        inputStream.read(nsUri)
        nsUriIndex = bytesToInt(nsUri)
    }

    private fun readStartTag(data: ByteArray) {
        elementId++
        val startTag = XmlElement()
        startTag.id = elementId
        val inputStream = ByteArrayInputStream(data)
        val lineNum = ByteArray(4)
        inputStream.read(lineNum)
        startTag.lineNumber = bytesToInt(lineNum)
        val unknown = ByteArray(4)
        inputStream.read(unknown)
        val nsUri = ByteArray(4)
        inputStream.read(nsUri)

        val nameIndexBytes = ByteArray(4)
        inputStream.read(nameIndexBytes)
        val nameIndex = bytesToInt(nameIndexBytes)

        // Of the three 2-byte fields only the third, the attribute count, is used; skipping 6 more
        // bytes puts the stream at the first attribute.
        val flags = ByteArray(2)
        inputStream.read(flags)

        val unknown2 = ByteArray(2)
        inputStream.read(unknown2)

        val attribCount = ByteArray(2)
        inputStream.read(attribCount)
        val attrs = bytesToInt(attribCount)

        inputStream.skip(6)

        // A name index of -1 leaves the name unset; every element gets the document namespace when
        // both indices are known, but only the root prints it.
        if (nameIndex != -1) {
            startTag.name = stringAt(nameIndex)
            if (nsPrefixIndex != -1 && nsUriIndex != -1) {
                startTag.namespacePrefix = stringAt(nsPrefixIndex)
                startTag.namespaceURI = stringAt(nsUriIndex)
            }
        }

        if (attrs == 0) writeStartTag(startTag)
        else {
            // Each attribute is 20 bytes: namespace, name index, raw string index and an 8-byte
            // typed value; both branches consume all 20, so the next attribute stays aligned.
            val attrValue = ByteArray(4)
            for (i in 0 until attrs) {
                val xmlAttr = XmlAttr()
                inputStream.read(attrValue)
                inputStream.read(attrValue)
                val attrNameIndex = bytesToInt(attrValue)
                inputStream.read(attrValue)
                val attrRawValue = bytesToInt(attrValue)
                val value: String
                // A raw index of -1 means no string, so the value is the typed data word in
                // decimal: data 0x10 gives "16" and 0xFFFFFFFF gives "-1".
                if (attrRawValue == -1) {
                    inputStream.read(attrValue)
                    inputStream.read(attrValue)
                    value = "" + bytesToInt(attrValue)
                } else {
                    value = stringAt(attrRawValue)
                    inputStream.skip(8)
                }
                // Unnamed attributes are dropped only after all their bytes are read.
                if (attrNameIndex == -1) continue
                xmlAttr.name = stringAt(attrNameIndex)
                xmlAttr.value = value
                startTag.addAttribute(xmlAttr)
            }
            writeStartTag(startTag)
        }
    }

    private fun readEndTag(data: ByteArray) {
        val inputStream = ByteArrayInputStream(data)
        val lineNum = ByteArray(4)
        inputStream.read(lineNum)
        val lineNumber = bytesToInt(lineNum)
        val unknown = ByteArray(4)
        inputStream.read(unknown)
        val nsUri = ByteArray(4)
        inputStream.read(nsUri)

        val endTag: XmlElement
        val nameIndexBytes = ByteArray(4)
        inputStream.read(nameIndexBytes)
        val nameIndex = bytesToInt(nameIndexBytes)
        // A name index of -1 writes no end tag at all.
        if (nameIndex != -1) {
            endTag = XmlElement()
            endTag.name = stringAt(nameIndex)
            endTag.lineNumber = lineNumber
            if (nsPrefixIndex != -1 && nsUriIndex != -1) {
                endTag.namespacePrefix = stringAt(nsPrefixIndex)
                endTag.namespaceURI = stringAt(nsUriIndex)
            }
            writeEndTag(endTag)
        }
    }

    /**
     * stream holds the pool after the 8-byte chunk header, so it starts at the string count.
     */
    private fun readStringPool(stream: ByteArray, headerLength: Int,  chunkSize: Int) {
        val inputStream = ByteArrayInputStream(stream)
        val length = ByteArray(4)
        inputStream.read(length)
        val stringsCount = bytesToInt(length)

        inputStream.read(length)
        val stylesCount = bytesToInt(length)

        // The flags tell UTF-8 strings (0x100) from UTF-16 ones.
        inputStream.read(length)
        val utf8 = bytesToInt(length) and 0x100 != 0

        // Skip unknown
        inputStream.read(length)

        // The fifth header word is taken as the end used to size the last string; 0 makes that
        // size come from the chunk size instead.
        inputStream.read(length)
        var stringsLength = bytesToInt(length)
        // Each string needs a 4-byte offset, so a count above a quarter of the body is rejected
        // before the offset array is allocated.
        if (stringsCount < 0 || stringsCount > stream.size / 4) {
            throw IOException("Invalid string count: $stringsCount")
        }
        val stringPositions = IntArray(stringsCount)
        if (stringsCount > 0) {
            for (i in 0 until stringsCount) {
                inputStream.read(length)
                stringPositions[i] = bytesToInt(length)
            }
        }

        // Style offsets are skipped; the loop below reads strings only.
        if (stylesCount > 0) {
            inputStream.skip(stylesCount.toLong() * 4)
        }

        // Strings are taken as back to back in offset order, so an entry's byte size is the gap to
        // the next offset: offsets 0 and 8 give the first string 8 bytes.
        for (i in 0 until stringsCount) {
            var numStringBytes = 0
            val strLen = ByteArray(2)
            // The last string has no next offset, so its size comes from the header word or, when
            // that is 0, from the chunk size less its offset and header.
            if (i == stringsCount - 1) {
                if (stringsLength != 0) {
                    numStringBytes = stringsLength - stringPositions[i]
                } else {
                    stringsLength = chunkSize - stringPositions[i] - headerLength
                    numStringBytes = stringsLength - stringsCount * 4
                }
            } else {
                numStringBytes = stringPositions[i + 1] - stringPositions[i]
            }
            inputStream.read(strLen)

            // An entry must hold at least its 2-byte length prefix and fit in what is left of the
            // body.
            if (numStringBytes < 2 || numStringBytes - 2 > inputStream.available()) {
                throw IOException("Invalid string pool entry: $i")
            }
            val strBuffer = ByteArray(numStringBytes - 2)
            inputStream.read(strBuffer)
            val entry = strLen + strBuffer
            // A UTF-16 entry starts with its length in chars, a UTF-8 entry with its length in
            // chars and then in bytes; a length with its top bit set takes two units.
            val str = if (utf8) {
                // UTF-8 example: an entry of 05 05 then the bytes of "hello" has one-byte lengths,
                // so pos is 1, len is 5 and the text is read from offset 2.
                var pos = if (entry[0].toInt() and 0x80 != 0) 2 else 1
                var len = entry[pos].toInt() and 0xFF
                if (len and 0x80 != 0) len = (len and 0x7F shl 8) or (entry[++pos].toInt() and 0xFF)
                String(entry, pos + 1, len, Charsets.UTF_8)
            } else {
                // UTF-16 example: length bytes 03 00 give 3 chars, decoded from 6 bytes starting
                // at offset 2.
                var len = bytesToInt(strLen)
                var pos = 2
                if (len and 0x8000 != 0) {
                    len = (len and 0x7FFF shl 16) or bytesToInt(entry.copyOfRange(2, 4))
                    pos = 4
                }
                String(entry, pos, len * 2, Charsets.UTF_16LE)
            }
            stringPool.add(str)
        }
    }

    private fun writeStartTag(element: XmlElement?) {
        // A null element is ignored; otherwise it becomes currentParent before anything is
        // written.
        element ?: return
        currentParent = element
        // line advances by one per newLine. Newlines are added until it reaches the tag's
        // order.
        if (line == element.lineNumber) {
            // When line already equals the tag's number a newline is appended without advancing
            // line.
            xml.append("\n")
        } else if (line < element.lineNumber) {
            while (line < element.lineNumber) {
                newLine()
            }
        }
        xml.append("<").append(element.name)
        // Only the element whose id matches the root id gets the xmlns declaration.
        if (element.id == XmlElement.Companion.getRootId()) {
            xml.append(" xmlns:")
                .append(element.namespacePrefix)
                .append("=\"")
                .append(element.namespaceURI)
                .append("\"")
        }
        // attributes must be non-null; an empty list closes the tag at once and moves to a new
        // line.
        val attrs = element.attributes!!
        if (attrs.size == 0) {
            xml.append(">")
            newLine()
        } else {
            // Each attribute is put on its own line, which advances line once per attribute.
            for (i in 0 until attrs.size) {
                val attr = attrs[i]
                newLine()
                xml.append(" ").append(attr.name).append("=\"").append(attr.value).append("\"")
            }
            xml.append(">")
        }
    }

    private fun writeEndTag(element: XmlElement) {
        // Unlike writeStartTag, a tag further down gets just one newline however large the gap.
        if (line == element.lineNumber) {
            xml.append("\n")
        } else if (line < element.lineNumber) {
            newLine()
        }

        // Only a start tag with attributes ends in a quote, so only such a tag can be closed in
        // place.
        if (currentParent?.name == element.name && currentParent?.attributes?.isNotEmpty() == true) {
            // Cutting after the last quote drops the '>' and any newline written since, so
            // name="x">\n becomes name="x"/>.
            val elementEndPos = xml.lastIndexOf("\"")
            if (elementEndPos != -1) {
                xml.delete(elementEndPos + 1, xml.length)
                xml.append("/>")
                return
            }
        }
        // A full closing tag is written whenever currentParent has another name, for example after
        // its children were written.
        xml.append("</").append(element.name).append(">")
    }

    private fun writeToFile() {
        val path = outputPath
        if (path?.isNotEmpty() == true) {
            val xmlFileO = FileOutputStream("$path.xml")
            xmlFileO.write(xml.toString().toByteArray())
            xmlFileO.flush()
            xmlFileO.close()
        }
    }

    private val typeBuffer = ByteArray(2)
    private val shortBuffer = ByteArray(2)
    private val intBuffer = ByteArray(4)

    /**
     * The size includes the 8 header bytes the caller already read; a size below 8 or past the
     * remaining bytes raises IOException instead of allocating.
     */
    private fun chunkBuffer(inputStream: BufferedInputStream, size: Int): ByteArray {
        if (size < 8 || size - 8 > inputStream.available()) {
            throw IOException("Invalid chunk size: $size")
        }
        return ByteArray(size - 8)
    }

    private fun stringAt(index: Int): String {
        // A bad index becomes an IOException rather than an out-of-bounds error.
        if (index !in stringPool.indices) throw IOException("Invalid string index: $index")
        return stringPool[index]
    }

    private fun newLine() {
        line++
        xml.append("\n")
    }

    /**
     * Little-endian by default: the last byte goes highest and earlier bytes shift in below, so 34
     * 12 gives 0x1234. Four bytes can be negative (FF FF FF FF is -1), which the -1 checks rely
     * on; two bytes never are. Only the first four bytes count.
     */
    private fun bytesToInt(arr: ByteArray, swap: Boolean = false): Int {
        var len = arr.size
        if (len > 4) {
            len = 4
        }
        var value = 0
        for (i in 0 until len) {
            if (i == 0) {
                value = (if (swap) arr[i] else arr[len - 1]).toInt()
                value = value and 0xFF
            } else {
                value = value shl 8
                val temp = if (swap) arr[i] else arr[len - 1 - i]
                value = value or (temp.toInt() and 0xFF)
            }
        }
        return value
    }
}
