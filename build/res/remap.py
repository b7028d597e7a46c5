"""Exchange resource type ids in linked output (resources.arsc, compiled XML, R.txt, R.java).

aapt (v1) aborts unless the attr type is type 1 ("First type is not attr!"), while the app's
first-commit ids put attr at another type (0x7f04....). link.py therefore pins every id with the
type bytes 1 and <attr type> exchanged, and this module exchanges them back afterwards, in:
  - resources.arsc: typeSpec/type chunk ids, the order of the type name pool, and every
    reference inside it (values, bag keys, bag parents),
  - every compiled XML file of the package (resource map and typed attribute values),
  - R.txt and the R.java files aapt wrote.
Only ids of package 0x7f change. python3 standard library only.
"""
import re
import struct
import zipfile

RES_STRING_POOL = 0x0001
RES_TABLE = 0x0002
RES_XML = 0x0003
RES_TABLE_PACKAGE = 0x0200
RES_TABLE_TYPE = 0x0201
RES_TABLE_TYPE_SPEC = 0x0202
RES_XML_START_ELEMENT = 0x0102
RES_XML_CDATA = 0x0104
RES_XML_RESOURCE_MAP = 0x0180
REF_TYPES = (0x01, 0x02, 0x07, 0x08)   # reference, attribute, dynamic reference/attribute


class TypeSwap:
    def __init__(self, a, b, package=0x7f):
        self.a, self.b, self.package = a, b, package
        self.table = {a: b, b: a}

    def id(self, v):
        if (v >> 24) != self.package:
            return v
        t = (v >> 16) & 0xff
        n = self.table.get(t)
        if n is None:
            return v
        return (v & 0xff00ffff) | (n << 16)

    def type_id(self, t):
        return self.table.get(t, t)


def _fix_value(buf, off, swap):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    dtype = buf[off + 3]
    if dtype in REF_TYPES:
        data = struct.unpack_from('<I', buf, off + 4)[0]
        nd = swap.id(data)
        if nd != data:
            struct.pack_into('<I', buf, off + 4, nd)


def _fix_u32(buf, off, swap):
    v = struct.unpack_from('<I', buf, off)[0]
    nv = swap.id(v)
    if nv != v:
        struct.pack_into('<I', buf, off, nv)


def _fix_type_chunk(buf, start, swap):
    ctype, hsize, csize = struct.unpack_from('<HHI', buf, start)
    tid, flags = buf[start + 8], buf[start + 9]
    buf[start + 8] = swap.type_id(tid)
    entry_count, entries_start = struct.unpack_from('<II', buf, start + 12)
    offsets_at = start + hsize
    sparse = flags & 0x01
    for i in range(entry_count):
        if sparse:
            idx, off16 = struct.unpack_from('<HH', buf, offsets_at + 4 * i)
            off = off16 * 4
        else:
            off = struct.unpack_from('<I', buf, offsets_at + 4 * i)[0]
            if off == 0xffffffff:
                continue
        e = start + entries_start + off
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0008:          # compact entry: the value is inline, never a 0x7f reference
            continue
        if eflags & 0x0001:          # complex: ResTable_map_entry
            _fix_u32(buf, e + 8, swap)                       # parent
            count = struct.unpack_from('<I', buf, e + 12)[0]
            m = e + esize
            for _ in range(count):
                _fix_u32(buf, m, swap)                       # key (attr id)
                _fix_value(buf, m + 4, swap)
                m += 12
        else:
            _fix_value(buf, e + esize, swap)


def _swap_pool_strings(buf, pool_start, i, j):
    """Exchange strings i and j of a string pool by exchanging their offsets."""
    count = struct.unpack_from('<I', buf, pool_start + 8)[0]
    hsize = struct.unpack_from('<H', buf, pool_start + 2)[0]
    if i >= count or j >= count:
        raise ValueError('type string pool holds %d names, wanted %d and %d' % (count, i, j))
    oi, oj = pool_start + hsize + 4 * i, pool_start + hsize + 4 * j
    a = struct.unpack_from('<I', buf, oi)[0]
    b = struct.unpack_from('<I', buf, oj)[0]
    struct.pack_into('<I', buf, oi, b)
    struct.pack_into('<I', buf, oj, a)


def _pool_strings(buf, pool_start):
    """Decode a string pool (for checks)."""
    hsize, size = struct.unpack_from('<HI', buf, pool_start + 2)
    count, styles, flags, strings_start = struct.unpack_from('<IIII', buf, pool_start + 8)
    utf8 = flags & 0x100
    out = []
    for k in range(count):
        off = struct.unpack_from('<I', buf, pool_start + hsize + 4 * k)[0]
        p = pool_start + strings_start + off
        if utf8:
            n = buf[p]
            p += 2 if n & 0x80 else 1
            n = buf[p]
            if n & 0x80:
                n = ((n & 0x7f) << 8) | buf[p + 1]
                p += 2
            else:
                p += 1
            out.append(bytes(buf[p:p + n]).decode('utf-8', 'replace'))
        else:
            n = struct.unpack_from('<H', buf, p)[0]
            p += 2
            if n & 0x8000:
                n = ((n & 0x7fff) << 16) | struct.unpack_from('<H', buf, p)[0]
                p += 2
            out.append(bytes(buf[p:p + 2 * n]).decode('utf-16-le', 'replace'))
    return out


def remap_arsc(data, swap):
    """-> (new bytes, {type id: name} after the exchange)."""
    buf = bytearray(data)
    ctype, hsize, csize = struct.unpack_from('<HHI', buf, 0)
    if ctype != RES_TABLE:
        raise ValueError('not a resource table')
    pos = hsize
    names = {}
    while pos < csize:
        t, h, s = struct.unpack_from('<HHI', buf, pos)
        if t == RES_TABLE_PACKAGE and struct.unpack_from('<I', buf, pos + 8)[0] == swap.package:
            pkg = pos
            type_strings = struct.unpack_from('<I', buf, pkg + 8 + 4 + 256)[0]
            _swap_pool_strings(buf, pkg + type_strings, swap.a - 1, swap.b - 1)
            names = {k + 1: n for k, n in enumerate(_pool_strings(buf, pkg + type_strings))}
            # the chunks of the package: pools first, then spec/type chunks, reordered by type id
            p = pkg + h
            head, typed = [], []
            while p < pkg + s:
                ct, ch, cs = struct.unpack_from('<HHI', buf, p)
                if ct == RES_TABLE_TYPE_SPEC:
                    buf[p + 8] = swap.type_id(buf[p + 8])
                    typed.append((buf[p + 8], 0, len(typed), p, cs))
                elif ct == RES_TABLE_TYPE:
                    _fix_type_chunk(buf, p, swap)
                    typed.append((buf[p + 8], 1, len(typed), p, cs))
                else:
                    head.append((p, cs))
                p += cs
            body = b''.join(bytes(buf[q:q + n]) for q, n in head)
            body += b''.join(bytes(buf[q:q + n]) for _, _, _, q, n in sorted(typed))
            buf[pkg + h:pkg + s] = body
        pos += s
    return bytes(buf), names


def remap_xml(data, swap):
    """A compiled XML file with its 0x7f references exchanged; None if data is no compiled XML."""
    if len(data) < 8 or struct.unpack_from('<H', data, 0)[0] != RES_XML:
        return None
    buf = bytearray(data)
    hsize, size = struct.unpack_from('<HI', buf, 2)
    pos = hsize
    while pos + 8 <= size:
        t, h, s = struct.unpack_from('<HHI', buf, pos)
        if s < 8:
            break
        if t == RES_XML_RESOURCE_MAP:
            for q in range(pos + h, pos + s, 4):
                _fix_u32(buf, q, swap)
        elif t == RES_XML_START_ELEMENT:
            ext = pos + h
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            a = ext + attr_start
            for _ in range(attr_count):
                _fix_value(buf, a + 12, swap)
                a += attr_size
        elif t == RES_XML_CDATA:
            _fix_value(buf, pos + h + 4, swap)
        pos += s
    return bytes(buf)


def remap_apk(path, swap):
    """Rewrite resources.arsc and the compiled XML files of a resources.ap_ in place."""
    tmp = path + '.remap'
    names = None
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data, names = remap_arsc(data, swap)
            elif info.filename.endswith('.xml') and (info.filename.startswith('res/')
                                                    or info.filename == 'AndroidManifest.xml'):
                new = remap_xml(data, swap)
                if new is not None:
                    data = new
            zi = zipfile.ZipInfo(info.filename, date_time=info.date_time)
            zi.compress_type = info.compress_type
            zi.external_attr = info.external_attr
            zout.writestr(zi, data)
    import os
    os.replace(tmp, path)
    return names


HEX_RE = re.compile(r'0x7f[0-9a-fA-F]{6}')


def remap_text(text, swap):
    return HEX_RE.sub(lambda m: '0x%08x' % swap.id(int(m.group(0), 16)), text)
