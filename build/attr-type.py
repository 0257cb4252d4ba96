#!/usr/bin/env python3
"""Moves the attr resource type from type id 0x01 to NEW_ID in aapt's output.

aapt v1 always gives attr the type id 0x01, but the first commit's androidx/cardview/R.java holds
attr ids 0x7f04....; res/values/public.xml pins their entries at 0x7f01<entry>, and this swaps the
type ids 0x01 and NEW_ID everywhere: in resources.arsc (type chunks, the type-name pool, every
reference, bag key and parent), in every binary XML of the resource APK (resource maps and typed
attribute values) and in the generated R.java files.
Usage: attr-type.py NEW_ID APK R_DIR
"""
import os
import re
import struct
import sys
import zipfile

NEW = int(sys.argv[1], 16)
APK, RDIR = sys.argv[2], sys.argv[3]
REF_TYPES = {0x01, 0x02, 0x07, 0x08}  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    if v >> 24 == 0x7F:
        t = (v >> 16) & 0xFF
        if t == 0x01:
            return (v & 0xFF00FFFF) | (NEW << 16)
        if t == NEW:
            return (v & 0xFF00FFFF) | (0x01 << 16)
    return v


def fix_word(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def fix_value(buf, off):  # Res_value: u16 size, u8 res0, u8 dataType, u32 data
    if buf[off + 3] in REF_TYPES:
        fix_word(buf, off + 4)


def fix_type_chunk(buf, start):
    header_size, size = struct.unpack_from('<HI', buf, start + 2)
    type_id = buf[start + 8]
    buf[start + 8] = NEW if type_id == 1 else (1 if type_id == NEW else type_id)
    flags = buf[start + 9]
    count, entries_start = struct.unpack_from('<II', buf, start + 12)
    for i in range(count):
        if flags & 0x01:  # sparse: u16 index, u16 offset/4
            off = struct.unpack_from('<H', buf, start + header_size + 4 * i + 2)[0] * 4
        else:
            off = struct.unpack_from('<I', buf, start + header_size + 4 * i)[0]
            if off == 0xFFFFFFFF:
                continue
        e = start + entries_start + off
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 0x0001:  # map entry: parent, count, then ResTable_map {name, Res_value}
            fix_word(buf, e + 8)
            n = struct.unpack_from('<I', buf, e + 12)[0]
            m = e + esize
            for _ in range(n):
                fix_word(buf, m)
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + esize)


def fix_string_pool_swap(buf, start):
    """Swaps strings 0 and NEW-1 of the type-name pool (type id = index + 1)."""
    header_size = struct.unpack_from('<H', buf, start + 2)[0]
    a, b = start + header_size, start + header_size + 4 * (NEW - 1)
    x, y = buf[a:a + 4], buf[b:b + 4]
    buf[a:a + 4], buf[b:b + 4] = y, x


def fix_arsc(data):
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:  # package
            type_strings = struct.unpack_from('<I', buf, pos + 268)[0]
            fix_string_pool_swap(buf, pos + type_strings)
            p = pos + hsize
            while p < pos + size:
                ct, hs, sz = struct.unpack_from('<HHI', buf, p)
                if ct == 0x0201:
                    fix_type_chunk(buf, p)
                elif ct == 0x0202:
                    t = buf[p + 8]
                    buf[p + 8] = NEW if t == 1 else (1 if t == NEW else t)
                p += sz
        pos += size
    return bytes(buf)


def fix_xml(data):
    buf = bytearray(data)
    if len(buf) < 8 or struct.unpack_from('<H', buf, 0)[0] != 0x0003:
        return data
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for off in range(pos + hsize, pos + size, 4):
                fix_word(buf, off)
        elif ctype == 0x0102:  # start element: attrExt after the node header
            ext = pos + hsize
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(attr_count):
                fix_value(buf, ext + attr_start + i * attr_size + 12)
        pos += size
    return bytes(buf)


def main():
    tmp = APK + '.tmp'
    with zipfile.ZipFile(APK) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            if item.filename == 'resources.arsc':
                data = fix_arsc(data)
            elif item.filename.endswith('.xml'):
                data = fix_xml(data)
            zout.writestr(item, data)
    os.replace(tmp, APK)
    pattern = re.compile(r'0x7f(01|%02x)([0-9a-f]{4})' % NEW)
    other = '%02x' % NEW
    for d, _, files in os.walk(RDIR):
        for f in files:
            if f.endswith('.java'):
                p = os.path.join(d, f)
                s = open(p).read()
                s2 = pattern.sub(lambda m: '0x7f' + (other if m.group(1) == '01' else '01') + m.group(2), s)
                if s2 != s:
                    open(p, 'w').write(s2)


main()
